package moxy;

import moxy.viewstate.MvpViewState;

/**
 * View state of the plain MvpView, which has no commands: it only tracks the attached views.
 */
public class MvpView$$State extends MvpViewState<MvpView> implements MvpView {
}
