/*
 * Loads one photo element by id when the first view attaches and passes the outcome to the view
 * state. The interactor's photo stream is moved onto the UI scheduler. Its three callbacks are
 * Kotlin function references wrapped in RxJava adapters: each emitted element goes to
 * showFileProperties, an error is mapped to an AppError and shown, and completion sends the view
 * back. The nested function classes call through their bound receiver, which is either the view
 * state or this presenter.
 */
package com.cysavio.secureapp.ui.photos.properties;

import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter;

import app.sync.errors.AppError;
import app.sync.errors.mapping.ErrorMapper;
import app.photos.media.element.model.PhotoElement;
import app.elements.usecase.ElementsInteractor;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import moxy.InjectViewState;

@InjectViewState
public final class FilePropertiesPresenter extends RxMvpPresenter<FilePropertiesView> {
    /**
     * The id passed to observePhoto; it is fixed for the presenter's life.
     */
    private final String fileId;
    private final ElementsInteractor photoInteractor;
    private final Scheduler uiScheduler;
    private final ErrorMapper errorParser;

    public FilePropertiesPresenter(String id,
                                   ElementsInteractor photoInteractor,
                                   Scheduler uiScheduler,
                                   ErrorMapper errorParser) {
        super();
        this.fileId = id;
        this.photoInteractor = photoInteractor;
        this.uiScheduler = uiScheduler;
        this.errorParser = errorParser;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls onFirstViewAttach once per presenter, so only one subscription is made; a
        // view that attaches later gets the latest properties replayed from the view state instead
        // of a reload.
        loadPhotoProperties();
    }

    private void loadPhotoProperties() {
        // The subscribe arguments are, in order, the handlers for each element, for an error and
        // for completion.
        Disposable disposable = photoInteractor.observePhoto(fileId)
                .observeOn(uiScheduler)
                .subscribe(new ConsumerAdapter(new ShowPropertiesFunction(getViewState())),
                        new ConsumerAdapter(new PhotoLoadingErrorFunction(this)),
                        new ActionAdapter(new GoBackFunction(getViewState())));
        // The subscription is handed to the base presenter's autoDispose rather than kept in a
        // field.
        autoDispose(disposable);
    }

    /**
     * The raw Throwable is converted by errorParser first, so the view only ever receives AppError
     * values.
     */
    private void onPhotoLoadingError(Throwable error) {
        AppError appError = errorParser.toErrorResult(error);
        getViewState().showError(appError);
    }

    /**
     * This static entry point lets PhotoLoadingErrorFunction call onPhotoLoadingError on the
     * presenter it is bound to.
     */
    public static final void forwardError(FilePropertiesPresenter presenter, Throwable p) {
        presenter.onPhotoLoadingError(p);
    }

    // Function reference to FilePropertiesView.showFileProperties
    static final class ShowPropertiesFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Unit invoke(Object p1) {
            // The cast means an emitted value that is not a PhotoElement throws
            // ClassCastException.
            forwardProperties((PhotoElement) p1);
            return Unit.INSTANCE;
        }

        public final void forwardProperties(PhotoElement p) {
            ((FilePropertiesView) receiver).showFileProperties(p);
        }

        ShowPropertiesFunction(FilePropertiesView view) {
            // Arity 1, bound to the view state; the name and signature strings describe the
            // referenced method for Kotlin reflection and equality.
            super(1, view,  FilePropertiesView.class, "showFileProperties", "showFileProperties(Lapp/photos/media/element/model/PhotoElement;)V", 0);
        }
    }

    // Function reference to FilePropertiesPresenter.onPhotoLoadingError
    static final class PhotoLoadingErrorFunction extends FunctionReferenceImpl implements Function1 {
        @Override
        public Unit invoke(Object p1) {
            onPhotoLoadingError((Throwable) p1);
            return Unit.INSTANCE;
        }

        public final void onPhotoLoadingError(Throwable p) {
            FilePropertiesPresenter.forwardError((FilePropertiesPresenter) receiver, p);
        }

        PhotoLoadingErrorFunction(FilePropertiesPresenter presenter) {
            // It is bound to the presenter, so errors reach onPhotoLoadingError on this presenter
            // and not on the view.
            super(1, presenter, FilePropertiesPresenter.class, "onPhotoLoadingError", "onPhotoLoadingError(Ljava/lang/Throwable;)V", 0);
        }
    }

    // Function reference to FilePropertiesView.goBack
    static final class GoBackFunction extends FunctionReferenceImpl implements Function0 {
        @Override
        public Unit invoke() {
            callGoBack();
            return Unit.INSTANCE;
        }

        public final void callGoBack() {
            ((FilePropertiesView) receiver).goBack();
        }

        GoBackFunction(FilePropertiesView view) {
            // Arity 0 because completion carries no value.
            super(0, view,  FilePropertiesView.class, "goBack", "goBack()V", 0);
        }
    }
}
