/*
 * Error type for ad load, show and signal failures, reported under the domain "GMA". Each static
 * factory picks a GmaErrorType, sets a message, and passes extra arguments to the base
 * constructor. These arguments are usually the placement id, the query or auction id, and then the
 * message again. internalSignalsError passes only the message, and scarUnsupportedError passes no
 * extra ids.
 */
package viet.dev.apps.hotgirloffline;

/** Representation of an error that occurs during an adapter action. */
public class ScarError extends com.unity3d.scar.adapter.common.a {
  public ScarError(GmaErrorType scarError, String message, Object... args) {
    super(scarError, message, args);
  }

  public ScarError(GmaErrorType scarError, Object... args) {
    super(scarError, null, args);
  }

  @Override
  public String getDomain() {
    return "GMA";
  }

  public static ScarError queryNotFoundError(AdMetadata scarAdMetadata) {
    // %s takes the placement id, so placement "banner_1" gives "Missing queryInfoMetadata for ad
    // banner_1".
    String errorMessage =
        String.format(
            "Missing queryInfoMetadata for ad %s",
            scarAdMetadata.getPlacementId());
    return new ScarError(
        GmaErrorType.QUERY_NOT_FOUND_ERROR,
        errorMessage,
        scarAdMetadata.getPlacementId(),
        scarAdMetadata.getQueryId(),
        errorMessage);
  }

  public static ScarError scarUnsupportedError(String message) {
    return new ScarError(GmaErrorType.SCAR_UNSUPPORTED, message);
  }

  public static ScarError adNotLoadedError(AdMetadata scarAdMetadata) {
    String errorMessage =
        String.format("Cannot show ad that is not loaded for placement %s",
            scarAdMetadata.getPlacementId());
    return new ScarError(
        GmaErrorType.AD_NOT_LOADED_ERROR,
        errorMessage,
        scarAdMetadata.getPlacementId(),
        scarAdMetadata.getQueryId(),
        errorMessage);
  }

  public static ScarError internalLoadError(AdMetadata scarAdMetadata, String error) {
    return new ScarError(
        GmaErrorType.INTERNAL_LOAD_ERROR,
        error,
        scarAdMetadata.getPlacementId(),
        scarAdMetadata.getQueryId(),
        error);
  }

  public static ScarError internalShowError(AdMetadata scarAdMetadata, String error) {
    return new ScarError(
        GmaErrorType.INTERNAL_SHOW_ERROR,
        error,
        scarAdMetadata.getPlacementId(),
        scarAdMetadata.getQueryId(),
        error);
  }

  public static ScarError internalSignalsError(String error) {
    return new ScarError(
        GmaErrorType.INTERNAL_SIGNALS_ERROR,
        error,
        error);
  }

  /**
   * Takes the ids as strings instead of reading them from AdMetadata, so callers need no metadata
   * object.
   */
  public static ScarError noAdError(String placementId, String auctionId, String error) {
    return new ScarError(
        GmaErrorType.NO_AD_ERROR,
        error,
        placementId,
        auctionId,
        error);
  }
}
