/*
 * Drives a PhotoDetailView for one photo, identified by photoId. On first attach it subscribes to
 * that photo's stream and stores each emission in photoElement, which the delete, move, rename,
 * info and share handlers read; until a photo arrives those clicks are ignored. Delete, move and
 * rename first check whether the subscription is blocked and show the lock dialog instead.
 * Interactor results are observed on uiScheduler, and failures go through ErrorMapper before
 * reaching the view.
 */
package com.cysavio.secureapp.ui.photos.detail;

import app.sync.errors.mapping.ErrorMapper;
import app.elements.usecase.ElementsInteractor;
import app.billing.sync.SubscriptionSync;
import app.billing.state.loading.model.LoadingInfo;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.PhotoElement;
import app.util.RxUtils;
import com.cysavio.secureapp.ui.util.moxy.RxMvpPresenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import moxy.InjectViewState;

@InjectViewState
public final class DetailPhotoPresenter extends RxMvpPresenter<PhotoDetailView> {

	private final SubscriptionSync subscriptionInteractor;
	private final Scheduler uiScheduler;
	private final ErrorMapper errorParser;
	private final ElementsInteractor photoInteractor;

	/**
	 * Holds only the share-preparation subscriptions, so clearing it in prepareShareFiles or
	 * disposeAll cancels a running share without touching the photo stream or a pending delete.
	 */
	private final CompositeDisposable compositeDisposable = new CompositeDisposable();
	private final String photoId;
	/**
	 * Null until observePhoto first emits, then replaced on every later emission, so actions use
	 * the most recent copy.
	 */
	private PhotoElement photoElement;

	/**
	 * Kept so a repeated delete can pass the earlier request to RxUtils.removeIfNotDisposed
	 * before a new one starts.
	 */
	private Disposable deleteDisposable;

	public DetailPhotoPresenter(String photoId, ElementsInteractor photoInteractor, SubscriptionSync subscriptionInteractor, Scheduler uiScheduler, ErrorMapper errorParser) {
		Intrinsics.checkNotNullParameter(photoId, "id");
		Intrinsics.checkNotNullParameter(photoInteractor, "photoInteractor");
		Intrinsics.checkNotNullParameter(subscriptionInteractor, "subscriptionInteractor");
		Intrinsics.checkNotNullParameter(uiScheduler, "uiScheduler");
		Intrinsics.checkNotNullParameter(errorParser, "errorParser");
		this.photoId = photoId;
		this.photoInteractor = photoInteractor;
		this.subscriptionInteractor = subscriptionInteractor;
		this.uiScheduler = uiScheduler;
		this.errorParser = errorParser;

		// Registering the share container with getDisposables ties it to the presenter's other
		// subscriptions, while clear() still leaves it reusable for the next share.
		getDisposables().add(compositeDisposable);
	}

	/**
	 * Common failure path for share, delete and rename: the throwable is mapped to an error result
	 * and shown as a message.
	 */
	private void onDefaultError(Throwable throwable) {
		getViewState().showErrorMessage(errorParser.toErrorResult(throwable));
	}

	private void onPhotoDeleted() {
		getViewState().goBack();
	}

	/**
	 * Load failures go to showPhotoData rather than showErrorMessage, so the view gets the mapped
	 * error through its photo-data channel.
	 */
	private void onPhotoLoadingError(Throwable throwable) {
		getViewState().showPhotoData(errorParser.toErrorResult(throwable));
	}

	/**
	 * The second argument flags passports: an element whose getImageType() is PASSPORT is shown
	 * with true, and any other type with false.
	 */
	private void onPhotoReceived(PhotoElement photo) {
		photoElement = photo;
		getViewState().showPhotoState(photoElement, photoElement.getImageType() == DocumentType.PASSPORT);
	}

	/**
	 * Returns at once when no photo is loaded. Otherwise it cancels any earlier preparation, runs
	 * uploadPhoto with a new progress subject, passes the resulting paths to onFilesReady and
	 * sends failures to onDefaultError.
	 */
	private void prepareShareFiles(Function1<? super List<String>, Unit> onFilesReady) {
		if (photoElement == null) {
			return;
		}

		// Clearing first means a second share tap cancels the earlier preparation and its progress
		// subscription instead of running both.
		compositeDisposable.clear();
		// A new subject for each call carries this preparation's LoadingInfo updates to the view's
		// prepareData.
		PublishSubject<LoadingInfo> progressUpdateSubject = PublishSubject.create();
		CompositeDisposable disposables = compositeDisposable;
		ElementsInteractor interactor = photoInteractor;
		if (photoElement != null) {
			Single prepareSingle = interactor.uploadPhoto(photoElement, progressUpdateSubject).observeOn(uiScheduler).doOnSubscribe(new Consumer<Disposable>() {
				@Override
				public final void accept(Disposable disposable) {
					getViewState().showPrepareProgress();
				}
			}).doFinally(new Action() {
				@Override
				public final void run() {
					getViewState().showPrepareEmpty();
				}
			});
			InvokeListFunction filesReadyFunction = new InvokeListFunction(onFilesReady);

			final class ShareErrorHandler extends FunctionReferenceImpl implements Function1 {
				ShareErrorHandler(DetailPhotoPresenter presenter) {
					super(1, presenter, DetailPhotoPresenter.class, "onDefaultError", "onDefaultError(Ljava/lang/Throwable;)V", 0);
				}

				public Unit invoke(Object throwable) {
					invokeTarget((Throwable) throwable);
					return Unit.INSTANCE;
				}

				public final void invokeTarget(Throwable p1) {
					Intrinsics.checkNotNullParameter(p1, "p1");
					((DetailPhotoPresenter) super.receiver).onDefaultError(p1);
				}
			}

			ShareErrorHandler errorHandler = new ShareErrorHandler(this);
			disposables.add(prepareSingle.subscribe(new Function1Consumer(filesReadyFunction), new Function1Consumer(errorHandler)));
			disposables = compositeDisposable;
			// Progress is delivered on uiScheduler, with one prepareData call for each
			// LoadingInfo.
			Observable progressObservable = progressUpdateSubject.observeOn(uiScheduler);
			disposables.add(progressObservable.subscribe(new Function1Consumer(new UpdatePrepareFileStateFunction(getViewState()))));
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("photoElement");
			throw null;
		}
	}

	/**
	 * Shows the details layout, then subscribes to the photo stream. Each emission updates
	 * photoElement and the view, an error shows the mapped error, and completion of the stream
	 * calls goBack, which closes the screen.
	 */
	private void loadPhoto() {
		getViewState().showPhotoDetails();
		Observable observable = photoInteractor.observePhoto(photoId).observeOn(uiScheduler);

		final class PhotoReceivedHandler extends FunctionReferenceImpl implements Function1 {
			PhotoReceivedHandler(DetailPhotoPresenter presenter) {
				super(1, presenter, DetailPhotoPresenter.class, "onPhotoReceived", "onPhotoReceived(Lapp/photos/media/element/model/PhotoElement;)V", 0);
			}

			public Unit invoke(Object photo) {
				invokeTarget((PhotoElement) photo);
				return Unit.INSTANCE;
			}

			public final void invokeTarget(PhotoElement p1) {
				Intrinsics.checkNotNullParameter(p1, "p1");
				((DetailPhotoPresenter) super.receiver).onPhotoReceived(p1);
			}
		}

		Consumer onNextConsumer = new Function1Consumer((Function1) new PhotoReceivedHandler(this));

		final class PhotoLoadingErrorHandler extends FunctionReferenceImpl implements Function1 {
			PhotoLoadingErrorHandler(DetailPhotoPresenter presenter) {
				super(1, presenter, DetailPhotoPresenter.class, "onPhotoLoadingError", "onPhotoLoadingError(Ljava/lang/Throwable;)V", 0);
			}

			public Unit invoke(Object throwable) {
				invokeTarget((Throwable) throwable);
				return Unit.INSTANCE;
			}

			public final void invokeTarget(Throwable p1) {
				Intrinsics.checkNotNullParameter(p1, "p1");
				((DetailPhotoPresenter) super.receiver).onPhotoLoadingError(p1);
			}
		}

		Consumer onErrorConsumer = new Function1Consumer((Function1) new PhotoLoadingErrorHandler(this));
		Disposable disposable = observable.subscribe(onNextConsumer,
				(Function1Consumer) onErrorConsumer,
				new Function0Action((Function0) new GoBackFunction(getViewState())));
		autoDispose(disposable);
	}

	/**
	 * A blocked subscription takes precedence. Otherwise the delete confirmation opens only once a
	 * photo is loaded.
	 */
	public final void onDeletePhotoClicked() {
		if (subscriptionInteractor.isBlocked()) {
			getViewState().showHellLockDialog();
		} else if (photoElement != null) {
			PhotoElement photo = photoElement;
			if (photo == null) {
				Intrinsics.throwUninitializedPropertyAccessException("photoElement");
				throw null;
			}
			getViewState().showConfirmDeletePhotoDialog(photo);
		}
	}

	/**
	 * Runs once the delete is confirmed. Requires a loaded photo: with none, this throws after the
	 * delete progress is already shown. Success closes the screen, and failure shows the generic
	 * error.
	 */
	public final void onDeleteConfirmed() {
		getViewState().showDeleteProgress();
		RxUtils.removeIfNotDisposed(deleteDisposable, getDisposables());
		PhotoElement photo = photoElement;
		if (photo == null) {
			Intrinsics.throwUninitializedPropertyAccessException("photoElement");
			throw null;
		}
		Completable completable = photoInteractor.deletePhoto(photo).observeOn(uiScheduler);

		final class PhotoDeletedHandler extends FunctionReferenceImpl implements Function0 {
			PhotoDeletedHandler(DetailPhotoPresenter presenter) {
				super(0, presenter, DetailPhotoPresenter.class, "onPhotoDeleted", "onPhotoDeleted()V", 0);
			}

			public Unit invoke() {
				invokeTarget();
				return Unit.INSTANCE;
			}

			public final void invokeTarget() {
				((DetailPhotoPresenter) super.receiver).onPhotoDeleted();
			}
		}

		final Action onCompleteAction = new Function0Action((Function0) new PhotoDeletedHandler(this));

		final class DeleteErrorHandler extends FunctionReferenceImpl implements Function1 {
			DeleteErrorHandler(DetailPhotoPresenter presenter) {
				super(1, presenter, DetailPhotoPresenter.class, "onDefaultError", "onDefaultError(Ljava/lang/Throwable;)V", 0);
			}

			public Unit invoke(Object throwable) {
				invokeTarget((Throwable) throwable);
				return Unit.INSTANCE;
			}

			public final void invokeTarget(Throwable var1) {
				Intrinsics.checkNotNullParameter(var1, "p1");
				((DetailPhotoPresenter) super.receiver).onDefaultError(var1);
			}
		}

		// The new subscription is kept in deleteDisposable so that the next confirmation can hand
		// it to removeIfNotDisposed. It is also registered with getDisposables.
		deleteDisposable = completable.subscribe(onCompleteAction, new Function1Consumer((Function1) new DeleteErrorHandler(this)));
		getDisposables().add(deleteDisposable);
	}

	/**
	 * The photo is checked before the subscription, unlike in delete and rename, so a blocked user
	 * sees no lock dialog until a photo has loaded.
	 */
	public final void onMoveClick() {
		if (photoElement == null) {
			return;
		}

		if (subscriptionInteractor.isBlocked()) {
			getViewState().showHellLockDialog();
			return;
		}

		PhotoElement photo = photoElement;
		if (photo == null) {
			Intrinsics.throwUninitializedPropertyAccessException("photoElement");
			throw null;
		}

		getViewState().showMoveFileScreen(photo);
	}

	/**
	 * Passes the new text and id straight to createFile without reading photoElement, so it does
	 * not depend on a photo being loaded. Success does nothing, and the subscription is handed to
	 * ignoreDisposable.
	 */
	public final void onEditPhoto(String text, String id) {
		Intrinsics.checkNotNullParameter(text, "text");
		Intrinsics.checkNotNullParameter(id, "id");
		ElementsInteractor interactor = photoInteractor;
		Completable completable = interactor.createFile(text, id).observeOn(uiScheduler);
		Action onComplete = NoOpAction.INSTANCE;

		final class EditErrorHandler extends FunctionReferenceImpl implements Function1 {
			EditErrorHandler(DetailPhotoPresenter presenter) {
				super(1, presenter, DetailPhotoPresenter.class, "onDefaultError", "onDefaultError(Ljava/lang/Throwable;)V", 0);
			}

			public Unit invoke(Object throwable) {
				invokeTarget((Throwable) throwable);
				return Unit.INSTANCE;
			}

			public final void invokeTarget(Throwable p1) {
				Intrinsics.checkNotNullParameter(p1, "p1");
				((DetailPhotoPresenter) super.receiver).onDefaultError(p1);
			}
		}

		EditErrorHandler errorHandler = new EditErrorHandler(this);
		Disposable disposable = completable.subscribe(onComplete, new Function1Consumer(errorHandler));
		Intrinsics.checkNotNullExpressionValue(disposable, "photoInteractor.createFi\u2026{}, this::onDefaultError)");
		this.ignoreDisposable(disposable);
	}

	/**
	 * Unlike delete, edit and move, info needs no subscription check, only a loaded photo.
	 */
	public final void onInfoClick() {
		if (photoElement == null) {
			return;
		}

		PhotoElement photo = photoElement;
		if (photo == null) {
			Intrinsics.throwUninitializedPropertyAccessException("photoElement");
			throw null;
		}

		getViewState().showFilePropertiesScreen(photo);
	}

	/**
	 * Moxy calls this only for the first attached view, so the photo stream is subscribed once per
	 * presenter rather than on every reattach.
	 */
	@Override
	protected void onFirstViewAttach() {
		super.onFirstViewAttach();
		getViewState().showDeleteOptions();
		loadPhoto();
	}

	/**
	 * Clears only compositeDisposable, which holds share preparation; the delete subscription sits
	 * in getDisposables and keeps running.
	 */
	public final void disposeAll() {
		compositeDisposable.clear();
	}

	/**
	 * Same gating as delete: a blocked subscription shows the lock dialog even when no photo is
	 * loaded; otherwise the rename dialog opens only once a photo exists.
	 */
	public final void onEditClick() {
		if (subscriptionInteractor.isBlocked()) {
			getViewState().showHellLockDialog();
		} else if (photoElement != null) {
			PhotoElement photo = photoElement;
			if (photo == null) {
				Intrinsics.throwUninitializedPropertyAccessException("photoElement");
				throw null;
			}

			getViewState().showRenameFileDialog(photo);
		}
	}

	/**
	 * The prepared paths reach the view's showShareFilesDialog through ShowShareFilesFunction,
	 * which prepareShareFiles wraps in InvokeListFunction.
	 */
	public final void onShareClick() {
		prepareShareFiles(new ShowShareFilesFunction(getViewState()));
	}

}
