/*
 * Lets an implementer report whether it may currently be dismissed.
 */
package app.dialog2;

public interface Dismissible {
   boolean canDismiss();
}
