/*
 * Shows the items of one vault folder, or the root folders, in a staggered grid, and passes taps,
 * long taps, menu choices and activity results to a Moxy presenter that calls back through the
 * PhotoListView methods below. The presenter is built for the folder id in the fragment arguments,
 * so each folder screen gets its own. Menus and text-input dialogs are shown through DialogShower
 * instances tagged on the child fragment manager; their callbacks read the element, or its id,
 * back out of bundle extras instead of fields. Two fields carry state between callbacks:
 * selectedCount, which the options menu reads, and currentFolder, which decides the titles and the
 * one-photo-at-a-time import for passports.
 */
package com.cysavio.secureapp.ui.photos.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.billing.state.loading.model.LoadingInfo;
import app.bundle.ElementBundleMapper;
import app.bundle.FolderBundles;
import app.di.factory.AppLocator;
import app.dialog2.DialogShower;
import app.dialog2.Dismissible;
import app.main.ViewIds;
import app.photos.media.element.ItemType;
import app.photos.media.element.model.DocumentType;
import app.photos.media.element.model.FolderElement;
import app.photos.media.element.model.FolderType;
import app.photos.media.element.model.MediaType;
import app.photos.media.element.model.PhotoElement;
import app.photos.media.element.model.SortOrder;
import app.photos.media.element.model.VaultItem;
import app.sync.errors.AppError;
import app.ui.AndroidUtils;
import app.ui.util.DialogUtils;
import app.ui.util.FolderNamesKt;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cysavio.secureapp.R;
import com.cysavio.secureapp.ui.common.color.SelectColorActivity;
import com.cysavio.secureapp.ui.common.color.type.EntryType;
import com.cysavio.secureapp.ui.common.dialog.input.InputTextDialogFragment;
import com.cysavio.secureapp.ui.photos.crop.CropImageActivity;
import com.cysavio.secureapp.ui.photos.detail.DetailPhotoActivity;
import com.cysavio.secureapp.ui.photos.list.diff.FileListAdapter;
import com.cysavio.secureapp.ui.photos.list.progress.ProgressDialogFragment;
import com.cysavio.secureapp.ui.photos.move.MoveFileActivity;
import com.cysavio.secureapp.ui.photos.properties.FilePropertiesActivity;
import com.cysavio.secureapp.ui.photos.search.PhotoSearchActivity;
import com.cysavio.secureapp.ui.photos.video.DetailVideoActivity;
import com.cysavio.secureapp.ui.util.menu.dialog.MenuBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

/**
 * The list of one folder, or of the folders at the root (folder id null). Tapping a folder opens
 * it as a new list on the host's back stack; tapping a photo opens it, and a long tap starts the
 * selection that the options menu deletes, shares or moves.
 */
public final class PhotoListFragment extends MvpAppCompatFragment implements PhotoListView, Dismissible {
    /**
     * Static holder that mimics a Kotlin companion object, so callers write
     * PhotoListFragment.Companion.newInstance(id), as launchFolderScreen does.
     */
    public static final Companion Companion = new Companion();

    /**
     * Argument key for the folder id; newInstance writes it and getFolderId reads it.
     */
    private static final String FOLDER_ID_ARG = "folder_id_arg";
    /**
     * Extra key for an element id: the rename dialogs put it in their extras, and the folder
     * colour result is read back with it.
     */
    private static final String ID_ARG = "id_arg";
    private static final String PHOTO_ARG = "photo_arg";
    private static final String FOLDER_ARG = "folder_arg";
    /**
     * The crop screen's result extras.
     */
    private static final String CROP_PATH_ARG = "path_arg";
    private static final String CROP_IMAGE_TYPE_ARG = "image_type_arg";
    /**
     * Result extras of the colour screen, read in the REQUEST_FOLDER_COLOR branch of
     * onActivityResult.
     */
    private static final String COLOR_ARG = "color_arg";
    private static final String SHIRT_ARG = "shirt_arg";

    /**
     * Fragment tags on the child fragment manager; showProgress and hideProgress look dialogs up
     * by tag, so import and prepare progress are two independent dialogs.
     */
    private static final String CREATE_FOLDER_TAG = "create_folder_tag";
    private static final String RENAME_FOLDER_TAG = "rename_folder_tag";
    private static final String RENAME_PHOTO_TAG = "rename_photo_tag";
    private static final String PHOTO_MENU_TAG = "photo_menu_tag";
    private static final String FOLDER_MENU_TAG = "folder_menu_tag";
    private static final String IMPORT_PROGRESS_TAG = "import_progress_tag";
    private static final String PREPARE_PROGRESS_TAG = "prepare_progress_tag";

    /**
     * Request codes that onActivityResult switches on; they must stay distinct, or one screen's
     * result would be taken for another's.
     */
    private static final int REQUEST_PICK_PHOTOS = 1;
    private static final int REQUEST_PICK_VIDEOS = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_FOLDER_COLOR = 4;

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null folder id gives the root list of folders.
         */
        public final PhotoListFragment newInstance(String folderId) {
            // Null folder ids are stored as they are, so getFolderId returns null and the
            // presenter is built for the root.
            Bundle args = new Bundle();
            args.putString(FOLDER_ID_ARG, folderId);
            PhotoListFragment fragment = new PhotoListFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    // ButterKnife writes these fields through PhotoListFragment_ViewBinding.
    View addCardView;
    /**
     * These views are usable only between ButterKnife.bind in onViewCreated and unbind in
     * onDestroyView; the view callbacks below assume that window.
     */
    RecyclerView recyclerView;
    View emptyViewContainer;
    TextView tvEmpty;
    TextView tvFolder;
    TextView tvAdd;
    TextView tvOrder;
    View ivBackArrow;
    TextView tvFolderFilesCount;

    /**
     * Set by the generated binder, which calls providePresenter and then writes this field, so it
     * is ready before onViewCreated builds the adapter.
     */
    @InjectPresenter
    PhotoListPresenter presenter;

    private Unbinder unbinder;
    /**
     * Created in onViewCreated; the selection callbacks (onItemSelected, onItemUnselected,
     * setItemsSelected) forward positions to it.
     */
    private FileListAdapter adapter;
    /**
     * Null means the root list, or that showFolderInfo has not run yet; either way
     * isPassportsFolder is false.
     */
    private FolderElement currentFolder;
    /**
     * Last count given to showSelectionMode; onPrepareOptionsMenu shows the selection actions only
     * when it is above zero.
     */
    private int selectedCount;

    /**
     * One shower per dialog kind, each bound to its own tag, so the setup lambda given in
     * onViewCreated is the one that wires that dialog's callback.
     */
    private DialogShower<InputTextDialogFragment> createFolderShower;
    private DialogShower<InputTextDialogFragment> renameFolderShower;
    private DialogShower<InputTextDialogFragment> renamePhotoShower;
    private DialogShower<MenuBottomSheetDialogFragment> photoMenuShower;
    private DialogShower<MenuBottomSheetDialogFragment> folderMenuShower;

    /**
     * The presenter comes from the device scope for this folder id, null for the root, so lists of
     * different folders do not share one presenter.
     */
    @ProvidePresenter
    PhotoListPresenter providePresenter() {
        return AppLocator.getDeviceScope(getFolderId()).presenter();
    }

    /**
     * Returns null when there are no arguments as well as for the root list.
     */
    private String getFolderId() {
        Bundle args = getArguments();
        return args != null ? args.getString(FOLDER_ID_ARG) : null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment would never receive onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before anything below, because the adapter and the listeners use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);

        // The adapter is given the presenter's own set of selected elements so it can draw
        // selection; the photo and folder callbacks send taps and long taps to the presenter and
        // open the item menus. Each lambda returns Unit.INSTANCE because it implements a Kotlin
        // function type.
        adapter = new FileListAdapter(recyclerView, presenter.getSelectedElements(),
                (position, photo) -> {
                    presenter.selectPhoto(position, photo);
                    return Unit.INSTANCE;
                },
                (position, photo) -> {
                    presenter.addSelectedElement(position, photo);
                    return Unit.INSTANCE;
                },
                photo -> {
                    showPhotoMenu(photo);
                    return Unit.INSTANCE;
                },
                (position, folder) -> {
                    presenter.selectFolder(position, folder);
                    return Unit.INSTANCE;
                },
                (position, folder) -> {
                    presenter.addSelectedElement(position, folder);
                    return Unit.INSTANCE;
                },
                folder -> {
                    showFolderMenu(folder);
                    return Unit.INSTANCE;
                },
                true);
        recyclerView.setAdapter(adapter);
        // Column count comes from resources, so different screen configurations can use a
        // different grid width.
        int columnCount = getResources().getInteger(R.integer.photo_file_list_layout_columnCount);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL));

        // Both add controls only ask the presenter for a count; which dialog follows is up to the
        // presenter's callbacks.
        addCardView.setOnClickListener(v -> presenter.loadAllPhotosCount());
        tvAdd.setOnClickListener(v -> presenter.loadAllPhotosCount());
        tvOrder.setOnClickListener(v -> showOrderDialog());
        ivBackArrow.setOnClickListener(v -> closeScreen());

        // Dialogs live in the child manager, so they belong to this folder's fragment and are
        // looked up by tag there.
        FragmentManager fragmentManager = getChildFragmentManager();
        createFolderShower = new DialogShower<>(fragmentManager, CREATE_FOLDER_TAG,
                dialog -> dialog.setTextCallback(presenter::addFolder));
        // Renames read the target id from the ID_ARG extra that showRenameFolderDialog or
        // showRenamePhotoDialog put in, not from any field.
        renameFolderShower = new DialogShower<>(fragmentManager, RENAME_FOLDER_TAG,
                dialog -> dialog.setBundleCallback((text, extras) -> presenter.renameFolder(text, extras.getString(ID_ARG))));
        renamePhotoShower = new DialogShower<>(fragmentManager, RENAME_PHOTO_TAG,
                dialog -> dialog.setBundleCallback((text, extras) -> presenter.renamePhoto(text, extras.getString(ID_ARG))));
        // The chosen photo or folder is rebuilt from the bundle stored by showPhotoMenu or
        // showFolderMenu before the item is handled.
        photoMenuShower = new DialogShower<>(fragmentManager, PHOTO_MENU_TAG,
                dialog -> dialog.setBundleItemListener((item, extras) ->
                        onPhotoMenuItemSelected(item, ElementBundleMapper.fromBundle(extras.getBundle(PHOTO_ARG)))));
        folderMenuShower = new DialogShower<>(fragmentManager, FOLDER_MENU_TAG,
                dialog -> dialog.setBundleItemListener((item, extras) ->
                        onFolderMenuItemSelected(item, FolderBundles.INSTANCE.fromBundle(extras.getBundle(FOLDER_ARG)))));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call, or a call with no bound view, do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_photo_list, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The selection actions show only while something is selected.
        boolean selecting = selectedCount > 0;
        // Delete, share and move appear together or not at all, following selectedCount.
        setItemVisible(menu, R.id.menu_delete_selected, selecting);
        setItemVisible(menu, R.id.menu_share_selected, selecting);
        setItemVisible(menu, R.id.menu_move_selected, selecting);
    }

    /**
     * findItem returns null when the inflated menu lacks that id, so a missing item is skipped
     * instead of throwing.
     */
    private static void setItemVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true to consume the click; any other id goes to the
        // superclass.
        if (id == R.id.menu_search) {
            presenter.clearSelectionAndRefresh();
            return true;
        } else if (id == R.id.menu_delete_selected) {
            presenter.showSelectedElements();
            return true;
        } else if (id == R.id.menu_share_selected) {
            presenter.shareSelectedElements();
            return true;
        } else if (id == R.id.menu_move_selected) {
            presenter.removeSelectedElements();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first leaves selection mode; otherwise the host pops this folder.
     */
    @Override
    public boolean canDismiss() {
        // Returns the presenter's answer directly; the host acts on it when back is pressed.
        return presenter.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_PHOTOS: {
                // An empty list means nothing was picked, so nothing is imported.
                List<String> uris = AndroidUtils.getIntentUris(data);
                if (uris.isEmpty()) {
                    return;
                }
                // Passports go one at a time through the crop screen.
                if (isPassportsFolder()) {
                    // Only the first URI is used; the picker was opened with multiple selection
                    // off for passports, so there is normally just one.
                    presenter.showPath(uris.get(0));
                } else {
                    presenter.sharePaths(uris);
                }
                break;
            }
            case REQUEST_PICK_VIDEOS: {
                List<String> uris = AndroidUtils.getIntentUris(data);
                if (!uris.isEmpty()) {
                    presenter.copyVideoFiles(uris);
                }
                break;
            }
            case REQUEST_CROP: {
                String path = data.getStringExtra(CROP_PATH_ARG);
                // The crop screen returns a path and a DocumentType; the import runs only when
                // both are present.
                DocumentType type = (DocumentType) data.getSerializableExtra(CROP_IMAGE_TYPE_ARG);
                if (path != null && type != null) {
                    presenter.importFile(path, type);
                }
                break;
            }
            case REQUEST_FOLDER_COLOR: {
                // A missing colour extra gives 0; the colour is formatted as hex text, and the id
                // extra names the folder whose id showChangeFolderColorScreen passed on launch.
                int color = data.getIntExtra(COLOR_ARG, 0);
                presenter.setFolderColor(AndroidUtils.formatColorHex(color),
                        data.getStringExtra(SHIRT_ARG), data.getStringExtra(ID_ARG));
                break;
            }
        }
    }

    /**
     * A null currentFolder (root or not yet loaded) counts as not passports.
     */
    private boolean isPassportsFolder() {
        return currentFolder != null && currentFolder.getFolderType() == FolderType.PASSPORTS;
    }

    /**
     * ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE lists only content that can be opened as a
     * stream; the result comes back in onActivityResult under requestCode.
     */
    private void pickMedia(String mimeType, boolean multiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The photo is packed into a nested bundle under PHOTO_ARG so the menu callback can rebuild it
     * with ElementBundleMapper.fromBundle.
     */
    private void showPhotoMenu(PhotoElement photo) {
        Bundle extras = new Bundle();
        extras.putBundle(PHOTO_ARG, ElementBundleMapper.toBundle(photo));
        photoMenuShower.show(MenuBottomSheetDialogFragment.newInstanceWithExtras(R.menu.menu_photo, extras));
    }

    private void onPhotoMenuItemSelected(MenuItem item, PhotoElement photo) {
        int id = item.getItemId();
        if (id == R.id.menu_rename) {
            presenter.showRenamePhotoDialog(photo);
        } else if (id == R.id.menu_move) {
            presenter.openPhotoDialog(photo);
        } else if (id == R.id.menu_share) {
            presenter.sharePhoto(photo);
        } else if (id == R.id.menu_properties) {
            // Properties is opened straight from here with the photo id, without going through the
            // presenter.
            startActivity(FilePropertiesActivity.Companion.newIntent(requireContext(), photo.getId()));
        } else if (id == R.id.menu_delete) {
            presenter.showPhotoElements(photo);
        }
    }

    /**
     * Same pattern as showPhotoMenu, using FolderBundles under FOLDER_ARG.
     */
    private void showFolderMenu(FolderElement folder) {
        Bundle extras = new Bundle();
        extras.putBundle(FOLDER_ARG, FolderBundles.INSTANCE.toBundle(folder));
        folderMenuShower.show(MenuBottomSheetDialogFragment.newInstanceWithExtras(R.menu.menu_folder, extras));
    }

    private void onFolderMenuItemSelected(MenuItem item, FolderElement folder) {
        int id = item.getItemId();
        if (id == R.id.menu_folder_rename) {
            presenter.showFolderInfo(folder);
        } else if (id == R.id.menu_folder_color) {
            presenter.openFolderOptions(folder);
        } else if (id == R.id.menu_folder_delete) {
            presenter.openFolder(folder);
        }
    }

    /**
     * Labels are built in SortOrder.values() order, so the tapped index `which` maps back to
     * orders[which].
     */
    private void showOrderDialog() {
        SortOrder[] orders = SortOrder.values();
        String[] labels = new String[orders.length];
        for (int i = 0; i < orders.length; i++) {
            labels[i] = getString(getOrderTitle(orders[i]));
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.photo_list_order_title)
                .setItems(labels, (dialog, which) -> presenter.setOrderType(orders[which]))
                .show();
    }

    /**
     * Any SortOrder value other than the six listed gets the manual label.
     */
    private static int getOrderTitle(SortOrder order) {
        switch (order) {
            case CREATION_TIME_ASC:
                return R.string.photo_list_order_creation_time_asc;
            case CREATION_TIME_DESC:
                return R.string.photo_list_order_creation_time_desc;
            case NAME_A_Z:
                return R.string.photo_list_order_name_a_z;
            case NAME_Z_A:
                return R.string.photo_list_order_name_z_a;
            case SIZE_ASC:
                return R.string.photo_list_order_size_asc;
            case SIZE_DESC:
                return R.string.photo_list_order_size_desc;
            default:
                return R.string.photo_list_order_manual;
        }
    }

    /**
     * If a progress dialog with this tag already exists, only its message is updated (and only
     * while its Dialog exists), and the method returns either way, so repeated progress calls
     * never stack a second dialog.
     */
    private void showProgress(String tag, String message) {
        Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
        if (existing instanceof ProgressDialogFragment) {
            if (((ProgressDialogFragment) existing).getDialog() != null) {
                ((ProgressDialogFragment) existing).setMessage(message);
            }
            return;
        }
        ProgressDialogFragment.Companion.newInstance(message).show(getChildFragmentManager(), tag);
    }

    /**
     * dismissAllowingStateLoss lets this run even after the fragment's state has been saved, for
     * example when an import finishes in the background.
     */
    private void hideProgress(String tag) {
        Fragment existing = getChildFragmentManager().findFragmentByTag(tag);
        if (existing instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) existing).dismissAllowingStateLoss();
        }
    }

    /**
     * Percent comes from fileInfo with integer division: 50 of 200 gives 25, and a total of 0
     * gives 0. The file number is totalInfo processed plus one, so processed 2 of 5 reads as file
     * 3 of 5.
     */
    private String formatProgress(LoadingInfo fileInfo, LoadingInfo totalInfo) {
        long percent = fileInfo.getTotal() > 0 ? fileInfo.getProcessed() * 100 / fileInfo.getTotal() : 0;
        return getString(R.string.decrypting_file, (int) percent, (int) totalInfo.getProcessed() + 1, (int) totalInfo.getTotal());
    }

    @Override
    public void startDetailPhotoScreen(PhotoElement element) {
        Context context = requireContext();
        if (element.getMediaType() == MediaType.VIDEO) {
            startActivity(DetailVideoActivity.Companion.createIntent(context, element.getId()));
        } else {
            startActivity(DetailPhotoActivity.IntentBuilder.newIntent(context, element.getId()));
        }
    }

    @Override
    public void showConfirmDeleteFolderDialog(FolderElement element) {
        // The folder is deleted only from the positive button; cancel just closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(FolderNamesKt.getFolderName(element, requireContext()))
                .setMessage(R.string.photo_list_delete_folder_message)
                .setPositiveButton(R.string.photo_list_delete, (dialog, which) -> presenter.deleteFolder(element))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showFolderInfo(FolderElement element) {
        // currentFolder is stored first, so isPassportsFolder and showSelectionMode(0) use the
        // folder shown here; null switches the header to root mode with no back arrow and no
        // count.
        currentFolder = element;
        if (element == null) {
            tvFolder.setText(R.string.photo_list_root_title);
            ivBackArrow.setVisibility(View.GONE);
            tvFolderFilesCount.setVisibility(View.GONE);
            tvAdd.setText(R.string.create_folder_title);
        } else {
            tvFolder.setText(FolderNamesKt.getFolderName(element, requireContext()));
            ivBackArrow.setVisibility(View.VISIBLE);
            tvFolderFilesCount.setVisibility(View.VISIBLE);
            // getCount is passed twice: once to pick the plural form and once as the number in the
            // text.
            tvFolderFilesCount.setText(getResources().getQuantityString(R.plurals.folderChildrenCount,
                    element.getCount(), element.getCount()));
            tvAdd.setText(R.string.photo_list_import);
        }
    }

    @Override
    public void startSearchScreen() {
        startActivity(new Intent(requireContext(), PhotoSearchActivity.class));
    }

    @Override
    public void showOrderType(SortOrder order) {
        tvOrder.setText(getOrderTitle(order));
    }

    @Override
    public void importPhotoState(LoadingInfo lastInfo, LoadingInfo newInfo) {
        showProgress(IMPORT_PROGRESS_TAG, getString(R.string.photo_list_importing,
                (int) Math.min(newInfo.getProcessed() + 1, newInfo.getTotal()), (int) newInfo.getTotal()));
    }

    @Override
    public void launchFolderScreen(FolderElement folder) {
        // Replaces the content of the shared container with the child folder's list and adds it to
        // the back stack, so popping returns to this list.
        getParentFragmentManager().beginTransaction()
                .replace(ViewIds.fragmentContainer, Companion.newInstance(folder.getId()))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showRenameFolderDialog(FolderElement folder) {
        // The folder id travels in the dialog extras and comes back to the rename callback set up
        // in onViewCreated.
        Bundle extras = new Bundle();
        extras.putString(ID_ARG, folder.getId());
        renameFolderShower.show(InputTextDialogFragment.newInstanceWithExtras(R.string.rename, R.string.rename,
                R.string.cancel, R.string.hint_new_album, folder.getName(), false, extras));
    }

    @Override
    public void clearImportPhotoState() {
        hideProgress(IMPORT_PROGRESS_TAG);
    }

    @Override
    public void showCreateFolderDialog() {
        // Starts with empty text; the entered name goes to presenter.addFolder through
        // createFolderShower.
        createFolderShower.show(InputTextDialogFragment.newInstance(R.string.create_folder_title,
                R.string.create_folder_confirm, R.string.cancel, R.string.create_folder_hint, "", false));
    }

    @Override
    public void startCropImageScreen(String path, boolean detectPreset) {
        // The cropped result comes back under REQUEST_CROP with CROP_PATH_ARG and
        // CROP_IMAGE_TYPE_ARG.
        startActivityForResult(CropImageActivity.Companion.createIntent(requireContext(), path, detectPreset), REQUEST_CROP);
    }

    @Override
    public void showErrorMessage(AppError error) {
        Toast.makeText(requireContext(), error.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * The folder is gone (deleted here or by a sync), so its list closes.
     */
    @Override
    public void closeScreen() {
        // Pops only when the parent back stack has entries; a list that is not on the back stack,
        // such as the root, stays.
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void setListFlags(boolean showData, boolean empty) {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        // showData: a search gave nothing; empty: an empty folder rather than an empty root.
        tvEmpty.setText(showData ? R.string.photo_list_nothing_found
                : empty ? R.string.photo_list_empty_folder : R.string.photo_list_empty_root);
    }

    @Override
    public void resetListState() {
        recyclerView.setVisibility(View.INVISIBLE);
        emptyViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void onItemUnselected(VaultItem element, int position) {
        adapter.deselectItem(position);
    }

    @Override
    public void showHellLockDialog() {
        DialogUtils.showUpgradeDialog(requireContext());
    }

    @Override
    public void resetPrepareState() {
        showProgress(PREPARE_PROGRESS_TAG, getString(R.string.android_status_process));
    }

    @Override
    public void showConfirmDeletePhotoDialog(Collection<? extends VaultItem> elements) {
        // The element count picks the plural form and is also the number in the message.
        new AlertDialog.Builder(requireContext())
                .setMessage(getResources().getQuantityString(R.plurals.photo_list_delete_photos_message,
                        elements.size(), elements.size()))
                .setPositiveButton(R.string.photo_list_delete, (dialog, which) -> presenter.deleteElements(elements))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void prepareState() {
        hideProgress(PREPARE_PROGRESS_TAG);
    }

    @Override
    public void prepareStateWithPhotos(LoadingInfo lastInfo, LoadingInfo newInfo) {
        showProgress(PREPARE_PROGRESS_TAG, formatProgress(lastInfo, newInfo));
    }

    @Override
    public void showShareFilesDialog(List<String> paths) {
        DialogUtils.shareFiles(requireContext(), paths, "*/*");
    }

    @Override
    public void onItemSelected(VaultItem element, int position) {
        adapter.selectItem(position);
    }

    @Override
    public void clearList() {
        // Counterpart of setListFlags and showListError: shows the grid and hides the empty view.
        emptyViewContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void submitList(List<? extends VaultItem> elements) {
        adapter.setItems(elements);
    }

    @Override
    public void showRenamePhotoDialog(PhotoElement element) {
        Bundle extras = new Bundle();
        extras.putString(ID_ARG, element.getId());
        renamePhotoShower.show(InputTextDialogFragment.newInstanceWithExtras(R.string.rename_file, R.string.rename,
                R.string.cancel, R.string.file_name, element.getTitle(), false, extras));
    }

    @Override
    public void showMoveFileScreen(PhotoElement element) {
        startActivity(MoveFileActivity.Companion.createIntentForId(requireContext(), element.getId(), getFolderId()));
    }

    @Override
    public void launchMoveFilesScreen(Collection<? extends VaultItem> elements) {
        // Only ids are passed to the move screen, along with the current folder id as the source.
        ArrayList<String> ids = new ArrayList<>();
        for (VaultItem element : elements) {
            ids.add(element.id());
        }
        startActivity(MoveFileActivity.Companion.createIntent(requireContext(), ids, getFolderId()));
    }

    @Override
    public void showListError(AppError error) {
        // The error message takes the place of the empty-list text.
        recyclerView.setVisibility(View.INVISIBLE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        tvEmpty.setText(error.getMessage());
    }

    @Override
    public void showPurchaseDialog(int count) {
        DialogUtils.showItemDeleteDialog(requireContext(), ItemType.PHOTO, count);
    }

    @Override
    public void updateImportProgress(int count) {
        // Shows 0 of count before any file is processed; importPhotoState then updates the same
        // dialog through its tag.
        showProgress(IMPORT_PROGRESS_TAG, getString(R.string.photo_list_importing, 0, count));
    }

    @Override
    public void setItemsSelected(boolean selected) {
        adapter.setSelectionMode(selected);
    }

    /**
     * Photos or videos, from the system picker. A passports folder takes one photo at a time.
     */
    @Override
    public void showImportPhotoDialog() {
        String[] kinds = {getString(R.string.photo_list_import_photos), getString(R.string.photo_list_import_videos)};
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.photo_list_import)
                .setItems(kinds, (dialog, which) -> {
                    // Index 0 is photos, without multiple selection in a passports folder; index 1
                    // is videos, always with multiple selection.
                    if (which == 0) {
                        pickMedia("image/*", !isPassportsFolder(), REQUEST_PICK_PHOTOS);
                    } else {
                        pickMedia("video/*", true, REQUEST_PICK_VIDEOS);
                    }
                })
                .show();
    }

    @Override
    public void showSelectionMode(int selectedCount) {
        // The count is stored before invalidateOptionsMenu so that onPrepareOptionsMenu sees the
        // new value; a count of zero restores the folder header through
        // showFolderInfo(currentFolder).
        this.selectedCount = selectedCount;
        if (selectedCount > 0) {
            tvFolder.setText(getString(R.string.photo_list_selected, selectedCount));
        } else {
            showFolderInfo(currentFolder);
        }
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void showChangeFolderColorScreen(FolderElement folder) {
        // A folder colour that cannot be parsed falls back to the default folder colour; the
        // folder id goes along so the result can name the folder.
        int color = AndroidUtils.parseColorOrDefault(requireContext(), folder.getColor(), R.color.defaultFolderColor);
        startActivityForResult(SelectColorActivity.createIntentFull(requireContext(), color, folder.getBackground(),
                EntryType.CARD, true, folder.getId()), REQUEST_FOLDER_COLOR);
    }
}
