/*
 * The three outcomes a FinishActionProvider returns from actionFor.
 */
package app.ui.finish;

public enum FinishAction {
	ACTIVITY_FINISH,
	NOT_FINISH,
	DISPOSED;
}
