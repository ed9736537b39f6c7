/*
 * Declares a view item carrying a title, a width and a height.
 */
package viet.dev.apps.hotgirloffline

class AppEntry(private val title: String, private val width: Int, val height: Int) : Adapter.ViewItem() {
}
