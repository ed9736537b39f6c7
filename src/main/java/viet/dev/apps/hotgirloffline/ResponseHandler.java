/*
 * Handles an error with its status code, dispatches an ad request and its response to a callback,
 * and closes.
 */
package viet.dev.apps.hotgirloffline;

public interface ResponseHandler {
  void handle(ErrorInfo errorInfo, int statusCode)
      throws RemoteFailureException;

  void dispatch(AdRequest adRequest, AdResponse adResponse, ResponseCallback callback);

  void close();
}
