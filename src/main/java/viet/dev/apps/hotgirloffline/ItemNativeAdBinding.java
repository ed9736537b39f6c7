/*
 * Binds the card layout of a native ad slot, looking up its frame and linear holder children by
 * ID. inflate always inflates detached, attaches the root itself when asked, and then calls bind.
 * bind throws a NullPointerException that names the first required ID it cannot find.
 */
package viet.dev.apps.hotgirloffline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

/**
 * View binding for the item_native_ad layout.
 */
public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final FrameLayout frameNativeAd;

  @NonNull
  public final LinearLayout holderNative;

  public ItemNativeAdBinding(@NonNull CardView rootView,
      @NonNull FrameLayout frameNativeAd, @NonNull LinearLayout holderNative) {
    this.root = rootView;
    this.frameNativeAd = frameNativeAd;
    this.holderNative = holderNative;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the card root rather than the
    // parent. A null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path while id still holds the
    // missing ID. The cast assumes the layout's root is a CardView.
    missingId: {
      id = R.id.frameNativeAd;
      FrameLayout frameNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (frameNativeAd == null) {
        break missingId;
      }

      id = R.id.holderNative;
      LinearLayout holderNative = ViewBindings.findChildViewById(rootView, id);
      if (holderNative == null) {
        break missingId;
      }

      return new ItemNativeAdBinding((CardView) rootView, frameNativeAd, holderNative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
