/*
 * Turns animator resources into a per-property table: each ObjectAnimator adds its
 * PropertyValuesHolder array and its timing, both keyed by property name. Loading runs from a
 * styled attribute, to a resource id, to a list of animators. An AnimatorSet is flattened one
 * level and a lone animator is wrapped in a one-element list. Total duration is the latest end
 * time across all timings, and equality and hashing look only at timings.
 */
package viet.dev.apps.hotgirloffline;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnimationSpec {

  /**
   * Keyed by the animator's property name, filled in step with propertyValues by addAnimator.
   */
  public final IndexedMap<String, AnimationTiming> timings = new IndexedMap<>();

  public final IndexedMap<String, PropertyValuesHolder[]> propertyValues = new IndexedMap<>();

  public static AnimationSpec fromAttributes(Context context, TypedArray attributeArray,
                                             int animationAttrId) {
    // Returns null when the attribute is missing or resolves to resource id 0.
    if (attributeArray.hasValue(animationAttrId)) {
      int resId = attributeArray.getResourceId(animationAttrId, 0);
      if (resId != 0) {
        return fromResource(context, resId);
      }
    }
    return null;
  }

  public static AnimationSpec fromResource(Context context, int resourceId) {
    try {
      Object animObj = AnimatorInflater.loadAnimator(context, resourceId);
      // Only the set's direct children are used; a nested AnimatorSet among them fails in
      // addAnimator, and that exception is caught below, so the whole load returns null.
      if (animObj instanceof AnimatorSet) {
        return AnimationSpec.fromAnimators(((AnimatorSet)animObj).getChildAnimations());
      } else if (animObj != null) {
        List<Animator> animators = new ArrayList<>();
        animators.add((Animator) animObj);
        return fromAnimators(animators);
      }
    } catch (Exception ex) {
      // Any failure to inflate or convert is logged with the resource id in hex, and the method
      // falls through to return null.
      Log.w("AnimationSpec", new StringBuilder().append("Can't load animation resource ID #0x").append(Integer.toHexString(resourceId)).toString(), ex);
    }
    return null;
  }

  public static AnimationSpec fromAnimators(List<Animator> animators) {
    AnimationSpec animationSpec = new AnimationSpec();
    int size = animators.size();
    for (int i = 0; i < size; i++) {
      addAnimator(animationSpec, animators.get(i));
    }
    return animationSpec;
  }

  public static void addAnimator(AnimationSpec animationSpec, Animator anim) {
    // Property names are needed for the keys, so any other Animator subtype is rejected.
    if (!(anim instanceof ObjectAnimator)) {
      throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + anim);
    }
    ObjectAnimator animator = (ObjectAnimator)anim;
    animationSpec.putPropertyValues(animator.getPropertyName(), animator.getValues());
    animationSpec.putTiming(animator.getPropertyName(), AnimationTiming.fromAnimator(animator));
  }

  public void putTiming(String propertyName, AnimationTiming timing) {
    timings.put(propertyName, timing);
  }

  public void putPropertyValues(String propertyName, PropertyValuesHolder[] values) {
    propertyValues.put(propertyName, values);
  }

  /**
   * Throws IllegalArgumentException with no message when the property has no timing; check
   * hasTiming first.
   */
  public AnimationTiming getTiming(final String propertyName) {
    if (!hasTiming(propertyName)) {
      throw new IllegalArgumentException();
    }
    return timings.get(propertyName);
  }

  public boolean hasTiming(String propertyName) {
    return timings.get(propertyName) != null;
  }

  /**
   * Delays count from the common start, so timings of delay 100 + duration 300 and delay 0 +
   * duration 250 give 400, not 650. An empty spec gives 0.
   */
  public long getTotalDuration() {
    long maxDuration = 0;
    int size = timings.size();
    for (int i = 0; i < size; i++) {
      AnimationTiming timing = timings.valueAt(i);
      long duration = timing.getDelay() + timing.getDuration();
      maxDuration = Math.max(maxDuration, duration);
    }
    return maxDuration;
  }

  @Override
  public String toString() {
    return "\n" + getClass().getName() + "{" +
        Integer.toHexString(System.identityHashCode(this)) +
        " timings: " + timings +
        "}\n";
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AnimationSpec)) {
      return false;
    }

    AnimationSpec other = (AnimationSpec) o;

    return timings.equals(other.timings);
  }
}
