/*
 * Constraint controller fed by the boolean tracker from Trackers: it applies only to work specs
 * whose constraints require the flag, and a tracked false value counts as rejecting them.
 */
package viet.dev.apps.hotgirloffline;

import android.content.Context;

public class AdsDisabledFilter extends ConstraintController<Boolean> {

  public AdsDisabledFilter(Context context,TaskExecutor taskExecutor) {
    super(Trackers.getInstance(context,taskExecutor).getBooleanTracker());
  }

  @Override
  public boolean isEligible(WorkSpec request) {
    return request.constraints.requiresFlag();
  }

  @Override
  public boolean isRejected(Boolean disabled) {
    return !disabled;
  }
}
