/*
 * Shows the PIN pad lock screen and acts as the Moxy view of InputPinPresenter: clicks on the
 * digits, backspace, fingerprint icon and forgot-PIN button go to the presenter, which calls back
 * through the PinPadView methods to update the dots, title, attempt counter, fingerprint icon,
 * dialogs and navigation. A MoxyKtxDelegate creates the presenter lazily from a factory that reads
 * the two boolean fragment arguments. onViewCreated binds the views and takes the fingerprint
 * authenticator, and callbacks that use them need it to have run first. A front-camera
 * ImageCapture is bound when first needed and then cached.
 */
package com.cysavio.secureapp.ui.common.lock.pinpad;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.main.ColorIds;
import app.main.DrawableRes;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.shared.core.di.BaseComponents;
import app.sync.errors.AppError;
import app.auth.fingerprint.AuthGateway;
import app.util.callback.Callback;

import com.google.common.util.concurrent.ListenableFuture;
import com.cysavio.secureapp.ui.common.security.password.EnterMasterPasswordDialogFragment;
import com.cysavio.secureapp.ui.start.StartScreenActivity;
import com.cysavio.secureapp.ui.util.views.custom.PinInputView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import moxy.MvpAppCompatFragment;
import moxy.MvpDelegate;
import moxy.ktx.MoxyKtxDelegate;

public final class InputPinFragment extends MvpAppCompatFragment implements PinPadView {

    /**
     * Holds a single entry, the property reference built in the static block, which getPresenter
     * passes to the delegate.
     */
    static final KProperty[] propertyDelegates;
    public static final Companion companion;
    @BindView(ViewIds.tv_failed_attempts_count) public TextView tvFailedAttemptsCount;
    @BindView(ViewIds.pin_input_view) public PinInputView pinInputView;
    @BindView(ViewIds.tv_title_switcher) public TextSwitcher tvTitleSwitcher;
    @BindView(ViewIds.btn_0) public View btn0;
    @BindView(ViewIds.btn_1) public View btn1;
    @BindView(ViewIds.btn_2) public View btn2;
    @BindView(ViewIds.btn_3) public View btn3;
    @BindView(ViewIds.btn_4) public View btn4;
    @BindView(ViewIds.btn_5) public View btn5;
    @BindView(ViewIds.btn_6) public View btn6;
    @BindView(ViewIds.btn_7) public View btn7;
    @BindView(ViewIds.btn_8) public View btn8;
    @BindView(ViewIds.btn_9) public View btn9;
    @BindView(ViewIds.btn_backspace) public ImageView btnBackspace;
    @BindView(ViewIds.btn_forgot_pin) public View btnForgotPin;
    @BindView(ViewIds.pb_reset_pin) public ProgressBar pbResetPin;
    @BindView(ViewIds.iv_fingerprint) public ImageView ivFingerprint;
    @BindView(ViewIds.tv_fingerprint_error) public TextView tvFingerprintError;
    /**
     * Created in the constructor and resolved on every getPresenter call.
     */
    private final MoxyKtxDelegate presenterDelegate;
    private Runnable pendingAction;

    /**
     * Built with the no-argument Handler, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private final Handler uiHandler;
    /**
     * Set in onViewCreated; showFingerprintCipher, hideFingerprintState and onStop dereference it
     * without a null check.
     */
    private AuthGateway fingerprintAuthenticator;
    /**
     * The three fingerprint drawables are loaded only on API 21 and above and stay null on older
     * devices.
     */
    private Drawable fingerprintIcon;
    private Drawable fingerprintSuccessIcon;
    private Drawable fingerprintErrorIcon;
    /**
     * Cached by runWithImageCapture after the first successful camera bind, so later photos skip
     * the provider lookup.
     */
    private ImageCapture imageCapture;
    private HashMap viewCache;
    /**
     * Receives the correct PIN in showCorrectPinEntered; if it is never set, that PIN goes
     * nowhere.
     */
    private Callback<String> pinCallback;


    public final void setPinCallback(Callback<String> callback) {
        this.pinCallback = callback;
    }

    private final InputPinPresenter getPresenter() {
        // Asks the Moxy delegate for the presenter on every call, which runs the constructor's
        // factory the first time.
        return (InputPinPresenter) this.presenterDelegate.getValue(this, propertyDelegates[0]);
    }

    private final boolean isResetButtonShown() {
        // Defaults to true when the key is absent; requireArguments throws if the fragment has no
        // arguments bundle at all.
        return this.requireArguments().getBoolean("show_reset_button_arg", true);
    }

    /**
     * Posts the work to uiHandler, then passes the callback either the cached ImageCapture or one
     * created after the camera provider is ready. Both initializeCamera and makeBurglarPhoto go
     * through here.
     */
    private final void runWithImageCapture(final Function1<? super ImageCapture, Unit> callback) {
        this.uiHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (InputPinFragment.this.imageCapture != null) {
                    callback.invoke(InputPinFragment.this.imageCapture);
                } else {
                    // ProcessCameraProvider.getInstance returns a future, so binding waits for its
                    // listener, which runs on the main executor.
                    final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                            ProcessCameraProvider.getInstance(InputPinFragment.this.requireContext());
                    cameraProviderFuture.addListener(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // get() does not block here, because the listener runs only after
                                // the future has completed.
                                Object provider = cameraProviderFuture.get();
                                ProcessCameraProvider cameraProvider = (ProcessCameraProvider) provider;
                                CameraSelector frontCamera = CameraSelector.DEFAULT_FRONT_CAMERA;
                                ImageCapture imageCapture = new ImageCapture.Builder().build();
                                // Cached before binding, so a call that arrives after this point
                                // reuses the same use case instead of binding a new one.
                                InputPinFragment.this.imageCapture = imageCapture;
                                // unbindAll removes every use case already bound through the
                                // provider before the front camera is bound to this fragment's
                                // lifecycle with the new ImageCapture.
                                cameraProvider.unbindAll();
                                cameraProvider.bindToLifecycle(InputPinFragment.this, frontCamera, imageCapture);
                                callback.invoke(imageCapture);
                            } catch (Throwable thrown) {
                                // Any failure, including the checked exceptions from get(),
                                // propagates as thrown on the main executor rather than being
                                // reported to the callback.
                                throw rethrowUnchecked(thrown);
                            }
                        }

                        // Rethrows a checked exception without declaring it.
                        @SuppressWarnings("unchecked")
                        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                            throw (T) thrown;
                        }
                    }, ContextCompat.getMainExecutor(InputPinFragment.this.requireContext()));
                }

            }
        });
    }

    @TargetApi(21)
    private final void setFingerprintIcon(Drawable icon) {
        // Setting the drawable and then reading it back starts the animation when the drawable is
        // Animatable and leaves it still otherwise.
        this.ivFingerprint.setImageDrawable(icon);

        Drawable drawable = this.ivFingerprint.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }

    }

    private final void showMasterPasswordDialog() {
        // The "enter_master_password" tag used in show below is the one onViewCreated looks up to
        // reattach a listener after recreation.
        EnterMasterPasswordDialogFragment passwordDialog = EnterMasterPasswordDialogFragment
                .newInstance(StringIds.resetPinPasswordTitle);

        NewDialogPasswordListener listener =
                new NewDialogPasswordListener(this.getPresenter());

        NewDialogPasswordListener callback = listener;
        // The dialog's entered password ends up in the presenter's
        // onMasterPasswordForResetEntered.
        passwordDialog.setPasswordListener(new FunctionCallback(callback));
        passwordDialog.show(this.getChildFragmentManager(), "enter_master_password");
    }

    private final boolean isLaunchScreenOnErase() {
        // Defaults to true when the key is absent; the value goes only to presenter.configure.
        return this.requireArguments().getBoolean("start_launch_screen_for_erase_data_arg", true);
    }

    @Override
    public void initializeCamera() {
        // Binds the camera ahead of time with a callback that does nothing, so a later photo finds
        // imageCapture already cached.
        this.runWithImageCapture(EmptyCaptureCallback.INSTANCE);
    }

    @Override
    public void updateUnlockState(int length) {
        this.tvTitleSwitcher.setCurrentText(this.getString(StringIds.pinTitle));

        // Adds at most one placeholder per call, and only while the view holds fewer characters
        // than length: with 2 shown and length 3, one is appended; with 3 shown, nothing changes.
        if (this.pinInputView.getInputLenght() < length) {
            this.pinInputView.appendChar('d');
        }

    }

    @Override
    public void showFingerprintPrompt() {
        // Shows the success drawable, which setFingerprintIcon starts if it is animatable.
        this.setFingerprintIcon(this.fingerprintSuccessIcon);
    }

    @Override
    public void makeBurglarPhoto() {
        // Without camera permission no photo is attempted and nothing is reported.
        int permission = ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CAMERA");
        // Returns before any camera binding, so without the permission runWithImageCapture is
        // never reached.
        if (permission != PackageManager.PERMISSION_GRANTED) return;
        this.runWithImageCapture(new Function1<ImageCapture, Unit>() {
            @Override
            public Unit invoke(ImageCapture imageCapture) {
                this.takePicture(imageCapture);
                return Unit.INSTANCE;
            }

            public final void takePicture(ImageCapture imageCapture) {
                try {
                    // Locale.US keeps the digits in the name ASCII whatever the device locale; the
                    // millisecond field makes names from separate calls differ unless they fall in
                    // the same millisecond.
                    final String fileName = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)).format(System.currentTimeMillis()) + ".jpg";
                    // The photo goes into the cache directory given by the preferences component,
                    // under the timestamp name.
                    File photoFile = new File(BaseComponents.getPreferences().getCacheDir(), fileName);
                    ImageCapture.OutputFileOptions outputOptions = (new ImageCapture.OutputFileOptions.Builder(photoFile)).build();
                    imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(InputPinFragment.this.requireContext()), new ImageCapture.OnImageSavedCallback() {
                        @Override
                        public void onImageSaved(ImageCapture.OutputFileResults output) {
                            // Only the bare file name, not the full path, reaches the presenter
                            // once the image is saved.
                            InputPinFragment.this.getPresenter().exportToFile(fileName);
                        }

                        @Override
                        public void onError(ImageCaptureException exc) {
                            // Save failures are only printed; the presenter hears nothing of them.
                            exc.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown synchronously while building the options or
                    // starting the capture; asynchronous failures arrive in onError instead.
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public void showResetPinErrorDialog(AppError errorCommand) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(StringIds.resetPinErrorTitle);
        builder.setMessage(this.getString(StringIds.resetPinErrorMessage));
        builder.setCancelable(true);
        // A null listener still lets the button dismiss the dialog, with no further action.
        builder.setPositiveButton(StringIds.ok, (DialogInterface.OnClickListener) null);
        builder.show();
    }

    @Override
    public void clearInputPin() {
        this.pinInputView.clearText();
        // Clears both the entered characters and the error display the view shows after a wrong
        // PIN.
        this.pinInputView.clearError();
    }

    @Override
    public void showRefreshPinButton(boolean showRefreshPin) {
        int visibility;
        // The button shows only when the presenter asks for it and the fragment arguments allow it.
        if (showRefreshPin && this.isResetButtonShown()) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        this.btnForgotPin.setVisibility(visibility);
    }

    @Override
    public void showFingerprintMessage(String message) {
        this.tvFingerprintError.setText(message);
        // The label stays VISIBLE after the fade, so alpha is reset to 1 first to make a repeated
        // message appear again.
        this.tvFingerprintError.setVisibility(View.VISIBLE);
        this.tvFingerprintError.setAlpha(1.0F);
        // The text stays fully shown for 2000 ms and then fades to transparent over 750 ms.
        this.tvFingerprintError.animate().alpha(0.0F).setDuration(750L).setStartDelay(2000L).start();

        // Swaps the icon only when the fingerprint icon is currently VISIBLE (value 0) and the
        // device is on API 21 or above, the level setFingerprintIcon targets.
        if (this.ivFingerprint.getVisibility() == 0 && Build.VERSION.SDK_INT >= 21) {
            this.setFingerprintIcon(this.fingerprintErrorIcon);

            this.ivFingerprint.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The delayed restore is skipped if the fragment has been removed in the 750
                    // ms since the error icon was shown.
                    if (InputPinFragment.this.isAdded() && !InputPinFragment.this.isDetached()) {
                        InputPinFragment fragment = InputPinFragment.this;
                        fragment.setFingerprintIcon(InputPinFragment.this.fingerprintIcon);
                    }

                }
            }, 750L);
        }

    }

    @Override
    public void hideUnlockState() {
        this.tvTitleSwitcher.setCurrentText(this.getString(StringIds.pinTitle));
    }

    @Override
    public void showPinMaxSize(int maxLenth) {
        // The PIN view is limited to the length the presenter gives.
        this.pinInputView.setMaxLength(maxLenth);
    }

    @Override
    public void showFailedEnterAttemptsCount(int attempts) {
        int visibility;
        // INVISIBLE, so at zero attempts the label keeps its layout space; the text is still
        // updated.
        if (attempts == 0) {
            visibility = View.INVISIBLE;
        } else {
            visibility = View.VISIBLE;
        }

        this.tvFailedAttemptsCount.setVisibility(visibility);
        // The count is turned into a string before being formatted into the failed-attempts text.
        this.tvFailedAttemptsCount.setText(this.getString(StringIds.failedAttempts, attempts + ""));
    }

    @Override
    public void showCorrectPinEntered(String pin) {
        Callback<String> callback = this.pinCallback;
        if (callback != null) {
            // Hands the correct PIN to the callback set through setPinCallback.
            callback.accept(pin);
        }

    }

    @Override
    public void startEraseDataScreen() {
        this.startActivity(StartScreenActivity.createEraseDataIntent(this.requireContext()));
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back does not return to the lock screen after the erase screen starts.
        this.requireActivity().finishAffinity();
    }

    @Override
    public void showResetPinSuccessDialog() {
        // Request code 10 is the one onActivityResult matches to unlock when this activity
        // returns.
        this.startActivityForResult(ResetPinDialogActivity.createIntent(this.requireContext()), 10);
    }

    @Override
    public void showErrorMessage(AppError errorCommand) {
        Toast.makeText(this.requireContext(), errorCommand.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFingerprintCipher(Cipher cipher) {
        // The icon is made visible with the plain fingerprint drawable before authentication
        // starts.
        this.ivFingerprint.setVisibility(View.VISIBLE);
        this.ivFingerprint.setImageDrawable(this.fingerprintIcon);
        AuthGateway authenticator = this.fingerprintAuthenticator;

        FingerprintCipherForwarder cipherForwarder =
                new FingerprintCipherForwarder(this.getPresenter());

        FingerprintErrorForwarder errorForwarder =
                new FingerprintErrorForwarder(this.getPresenter());

        // Success sends the resulting Cipher to presenter.onFingerprintCompleted and errors send a
        // message to presenter.onFingerprintError, each through its FunctionCallback wrapper.
        authenticator.authenticate(this, cipher, new FunctionCallback(cipherForwarder), new FunctionCallback(errorForwarder));
    }

    @Override
    public void showErasedDataDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(StringIds.dataErasedTitle);
        builder.setMessage(StringIds.dataErasedMessage);
        builder.setPositiveButton(StringIds.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Both the OK button and cancelling the dialog finish the activity, so the
                // data-erased dialog always ends with the activity closing.
                InputPinFragment.this.requireActivity().finish();
            }
        });
        AlertDialog dialog = builder.show();
        // The cancel listener goes on the dialog returned by show, covering back presses and
        // outside taps.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public final void onCancel(DialogInterface dialogInterface) {
                InputPinFragment.this.requireActivity().finish();
            }
        });
    }

    @Override
    public void showResetPinProgress(boolean progressVisibility) {
        if (progressVisibility) {
            this.pbResetPin.setVisibility(View.VISIBLE);
        } else {
            this.pbResetPin.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteLastPinDigit(int digitIndex) {
        this.pinInputView.deleteLast();
    }

    @Override
    public void hideFingerprintState() {
        // INVISIBLE keeps the icon's layout space; this also stops showFingerprintMessage from
        // swapping icons, which requires VISIBLE.
        this.ivFingerprint.setVisibility(View.INVISIBLE);
        // Cancels any authentication started by showFingerprintCipher.
        this.fingerprintAuthenticator.cancel();
    }

    @Override
    public void onUnlock() {
        // Runs pendingAction when it is set and does nothing when it is null.
        Runnable action = this.pendingAction;
        if (action != null) {
            action.run();
        }

    }

    @Override
    public void showUnlockState() {
        this.tvTitleSwitcher.setCurrentText(this.getString(StringIds.wrongPinTitle));
        // Also switches the PIN view into its error display; clearInputPin clears that again.
        this.pinInputView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Unlocks whenever the reset-PIN activity returns, whatever its resultCode.
            case 10:
                this.onUnlock();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragmentInputPin, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops fingerprint scanning once the fragment stops; it relies on onViewCreated having
        // set the authenticator.
        this.fingerprintAuthenticator.cancel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before anything below, because every @BindView field is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);
        AuthGateway authenticator = BaseComponents.fingerprintAuthenticator();
        this.fingerprintAuthenticator = authenticator;
        if (Build.VERSION.SDK_INT >= 21) {
            this.fingerprintIcon = AppCompatResources.getDrawable(this.requireContext(), DrawableRes.fingerprint);
            this.fingerprintSuccessIcon = AppCompatResources.getDrawable(this.requireContext(), DrawableRes.fingerprintSuccess);
            this.fingerprintErrorIcon = AppCompatResources.getDrawable(this.requireContext(), DrawableRes.fingerprintError);
            this.ivFingerprint.setImageDrawable(this.fingerprintIcon);
        }

        // The factory builds the TextViews the switcher swaps between, which setCurrentText in the
        // title-updating methods needs.
        this.tvTitleSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public final View makeView() {
                TextView titleView = new TextView(InputPinFragment.this.requireContext());
                titleView.setTextSize(16.0F);
                titleView.setGravity(Gravity.CENTER_HORIZONTAL);
                titleView.setTextColor(ContextCompat.getColor(InputPinFragment.this.requireContext(), ColorIds.pinTitleText));
                return titleView;
            }
        });
        this.btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Each digit button sends its own character to the presenter, which decides how
                // the PIN grows and calls back with updateUnlockState.
                InputPinFragment.this.getPresenter().onDigitEntered('0');
            }
        });
        this.btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('1');
            }
        });
        this.btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('2');
            }
        });
        this.btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('3');
            }
        });
        this.btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('4');
            }
        });
        this.btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('5');
            }
        });
        this.btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('6');
            }
        });
        this.btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('7');
            }
        });
        this.btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('8');
            }
        });
        this.btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onDigitEntered('9');
            }
        });
        // Tapping the fingerprint icon to refresh the unlock method is wired only on API 28 and
        // above.
        if (Build.VERSION.SDK_INT >= 28) {
            this.ivFingerprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    InputPinFragment.this.getPresenter().refreshUnlockMethod();
                }
            });
        }

        this.btnBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.getPresenter().onBackspace();
            }
        });
        // The forgot-PIN button opens the master-password dialog; showRefreshPinButton controls
        // whether it is visible.
        this.btnForgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InputPinFragment.this.showMasterPasswordDialog();
            }
        });
        // Reattach the listener to a password dialog that survived recreation.
        EnterMasterPasswordDialogFragment passwordDialog = (EnterMasterPasswordDialogFragment) this.getChildFragmentManager().findFragmentByTag("enter_master_password");
        // A dialog restored by the child fragment manager has no listener, so a fresh one pointing
        // at the current presenter is attached.
        if (passwordDialog != null) {
            ExistingDialogPasswordListener listener =
                    new ExistingDialogPasswordListener(this.getPresenter());

            passwordDialog.setPasswordListener(new FunctionCallback(listener));
        }

    }

    public static final InputPinFragment newInstance(boolean showResetButton, boolean startLaunchScreenOnErase) {
        // Delegates to the companion, which stores both flags as fragment arguments.
        return companion.createWithArgs(showResetButton, startLaunchScreenOnErase);
    }

    public void clearViewCache() {
        // Does nothing while viewCache is null; onDestroyView calls it after the view is torn
        // down.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    static {
        // Property metadata for the presenter delegate.
        KProperty[] delegates = new KProperty[1];
        // Describes the presenter property so that MoxyKtxDelegate.getValue receives a property
        // reference in getPresenter.
        PropertyReference1Impl presenterProperty = new PropertyReference1Impl(InputPinFragment.class, "presenter", "getPresenter()Lcom/cysavio/secureapp/ui/common/lock/pinpad/InputPinPresenter;", 0);
        Reflection.property1(presenterProperty);
        delegates[0] = presenterProperty;
        propertyDelegates = delegates;
        companion = new Companion();
    }

    public InputPinFragment() {
        // Runs only when the delegate first needs a presenter; it reads the fragment arguments, so
        // setArguments must happen before the presenter is first requested.
        Function0<InputPinPresenter> presenterFactory = new Function0<InputPinPresenter>() {
            @Override
            public final InputPinPresenter invoke() {
                InputPinPresenter presenter = BaseComponents.getPinPadPresenter();
                // Passes the two argument flags to the presenter, each defaulting to true when the
                // key is missing.
                presenter.configure(InputPinFragment.this.isResetButtonShown(), InputPinFragment.this.isLaunchScreenOnErase());
                return presenter;
            }
        };
        MvpDelegate mvpDelegate = this.getMvpDelegate();
        // Moxy keys the presenter by this tag: the presenter class name plus ".presenter".
        String presenterTag = InputPinPresenter.class.getName() + ".presenter";
        this.presenterDelegate = new MoxyKtxDelegate(mvpDelegate, presenterTag, presenterFactory);
        this.uiHandler = new Handler();
    }

    public static final class Companion {
        /**
         * The two keys written here are the ones isResetButtonShown and isLaunchScreenOnErase read
         * back.
         */
        public final InputPinFragment createWithArgs(boolean showResetButton, boolean startLaunchScreenOnErase) {
            Bundle args = new Bundle();
            args.putBoolean("show_reset_button_arg", showResetButton);
            args.putBoolean("start_launch_screen_for_erase_data_arg", startLaunchScreenOnErase);
            InputPinFragment fragment = new InputPinFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }
}
