/*
 * Builds a small dependency graph that yields ad signals, an asset holder and a signal cache from
 * the objects passed to the constructor. Plain inputs become instance providers, and factories
 * take those providers as dependencies, so each getter resolves its chain through get(). The
 * constructor must assign providers in dependency order, because each factory captures fields
 * assigned before it and a later one would still be null. The signals, asset store and cache
 * factories go through CachingProviders.wrap; the session factory does not.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;

public final class AdComponents extends AdComponentGraph {
    public final AdComponents self = this;
    public final AppContext appContext;
    public final ComponentProvider contextProvider;
    public final ComponentProvider utilProvider;
    public final ComponentProvider settingsProvider;
    public final ComponentProvider signalsProvider;
    public final ComponentProvider contextHolder;
    public final ComponentProvider assetsProvider;
    public final ComponentProvider sessionProvider;
    public final ComponentProvider cacheProvider;

    public AdComponents(Context context, AppContext appContext, zzg zzg, AdSettings settings, ComponentOptions options) {
        this.appContext = appContext;
        this.contextProvider = InstanceProviders.of(context);
        this.utilProvider = InstanceProviders.of(zzg);
        this.settingsProvider = InstanceProviders.of(settings);
        this.signalsProvider =
                CachingProviders.wrap(
                        new SignalsFactory(
                                this.contextProvider,
                                this.utilProvider,
                                this.settingsProvider));
        this.contextHolder = InstanceProviders.of(appContext);
        this.assetsProvider =
                CachingProviders.wrap(
                        new AssetsFactory(
                                this.contextHolder,
                                this.utilProvider,
                                this.settingsProvider));
        // Used unwrapped, and it needs assetsProvider already assigned, so it cannot move above
        // that field.
        this.sessionProvider = new SessionFactory(this.contextHolder, this.assetsProvider);
        this.cacheProvider =
                CachingProviders.wrap(
                        new CacheFactory(this.contextProvider, this.sessionProvider));
    }

    @Override
    public final Signals getSignals() {
        return (Signals) this.signalsProvider.get();
    }

    @Override
    public final Assets getAssets() {
        // A new Assets is built on every call, pairing the stored appContext with whatever
        // assetsProvider returns.
        return new Assets(
                this.appContext, (AssetStore) this.assetsProvider.get());
    }

    @Override
    public final SignalCache getCache() {
        return (SignalCache) this.cacheProvider.get();
    }
}
