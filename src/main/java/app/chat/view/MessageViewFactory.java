/*
 * Empty class with no members, so its instances carry no state.
 */
package app.chat.view;

public class MessageViewFactory {
}
