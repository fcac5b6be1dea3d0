/*
 * Gives access to the StartScreenPresenter its implementation builds.
 */
package app.di.start;

import com.cysavio.secureapp.ui.start.StartScreenPresenter;

public interface StartScreenComponent {
    StartScreenPresenter getPresenter();
}
