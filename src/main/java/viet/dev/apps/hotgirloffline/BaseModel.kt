/*
 * Declares an abstract base class that has no members of its own.
 */
package viet.dev.apps.hotgirloffline

abstract class BaseModel {

}
