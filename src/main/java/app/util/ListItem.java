/*
 * Empty class with no fields or methods, used as the element type of ItemProvider lists.
 */
package app.util;

public class ListItem {
}
