/*
 * Two static pass-throughs to the rewarded interstitial load config builder. The first sets a bid
 * token and returns the builder as a generic load config builder, and the second builds the final
 * load config. Both carry benchmark limits of 1 ms to warn and 5 ms to fail.
 */
package viet.dev.apps.hotgirloffline;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.RewardedInterstitialAd;
import com.facebook.ads.internal.bench.Benchmark;

/**
 * Benchmarked wrappers around the rewarded interstitial load config builder.
 */
public final class RewardedAdLoadConfigs {

  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadConfigBuilder withBidToken(
      @NonNull final RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder rewardedInterstitialAdLoadConfigBuilder,
      @NonNull final String bidToken) {
    return rewardedInterstitialAdLoadConfigBuilder.withBid(bidToken);
  }

  @Benchmark(warnAtMillis = 1, failAtMillis = 5)
  public static Ad.LoadAdConfig buildLoadConfig(
    @NonNull final RewardedInterstitialAd.RewardedInterstitialAdLoadConfigBuilder
    rewardedInterstitialAdLoadConfigBuilder) {
    return rewardedInterstitialAdLoadConfigBuilder.build();
  }

}
