/*
 * Shows name/value properties for one photo element, opened through newIntent with the element id
 * as an extra. onCreate binds the views, sets up the toolbar with an up arrow and attaches the
 * adapter, and showFileProperties relies on that adapter. showFileProperties builds a date row,
 * then a file title row, then one row for each entry of the element's properties map. Errors
 * appear as a long snackbar, and goBack finishes the activity.
 */
package com.cysavio.secureapp.ui.photos.properties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.LayoutIds
import app.main.StringIds
import app.main.ViewIds
import app.di.factory.AppLocator
import app.photos.media.element.model.PhotoElement
import app.sync.errors.AppError
import app.vault.core.ui.utils.formatLocalizedDate
import app.view.LoadingStateView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.snackbar.Snackbar
import com.cysavio.secureapp.ui.common.lock.SecureActivity
import com.cysavio.secureapp.ui.photos.properties.list.PropertyAdapter
import com.cysavio.secureapp.ui.photos.properties.models.FileProperty
import com.cysavio.secureapp.ui.util.views.setToolbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class FilePropertiesActivity : SecureActivity(), FilePropertiesView {

    companion object {
        /**
         * Extra key shared by newIntent and getFileIdArg.
         */
        private const val ID_ARG = "id_arg"

        fun newIntent(context: Context, id: String): Intent {
            val intent = Intent(context, FilePropertiesActivity::class.java)
            intent.putExtra(ID_ARG, id)
            return intent
        }
    }

    @BindView(ViewIds.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(ViewIds.clContainer)
    lateinit var clContainer: View
    @BindView(ViewIds.rvProperties)
    lateinit var rvProperties: RecyclerView

    private lateinit var progressViewWrapper: LoadingStateView
    private lateinit var propertyListAdapter: PropertyAdapter

    @InjectPresenter
    lateinit var presenter: FilePropertiesPresenter

    override fun showFileProperties(element: PhotoElement) {
        val properties = mutableListOf<FileProperty>()
        // When the date formatter returns null, the date row shows an empty string.
        properties.add(
            FileProperty(
                getString(StringIds.info_date),
                formatLocalizedDate(
                    this,
                    element.createTime,
                    "dd.MMM.yyyy H:mm"
                ) ?: ""
            )
        )
        properties.add(
            FileProperty(
                getString(StringIds.info_file),
                getFileTitle(element)
            )
        )
        // The element's own properties follow the two fixed rows, in the map's iteration order.
        properties.addAll(element.properties.map { FileProperty(it.key, it.value) })
        propertyListAdapter.setItems(properties)
    }

    override fun showError(errorCommand: AppError) {
        Snackbar.make(clContainer, errorCommand.message, Snackbar.LENGTH_LONG).show()
    }

    private fun getFileTitle(element: PhotoElement): String {
        return "${element.title}"
    }

    override fun goBack() {
        finish()
    }

    /**
     * Throws if the activity was started without the id extra, so it must be started through
     * newIntent.
     */
    private fun getFileIdArg(): String = intent.getStringExtra(ID_ARG)!!

    @ProvidePresenter
    fun createPresenter(): FilePropertiesPresenter {
        // The presenter comes from the account scope looked up with the id extra. Moxy calls this
        // provider to create the presenter.
        return AppLocator.getAccountScope(getFileIdArg()).filePropertiesPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_file_properties)
        ButterKnife.bind(this)
        setToolbar(toolbar) {
            setDisplayHomeAsUpEnabled(true)
            setTitle(StringIds.file_properties)
        }

        propertyListAdapter = PropertyAdapter(rvProperties)
        rvProperties.adapter = propertyListAdapter
        rvProperties.layoutManager = LinearLayoutManager(this)

        progressViewWrapper = LoadingStateView(window.decorView)
        // The loading overlay is hidden right after creation.
        progressViewWrapper.hideLoading()

    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar up arrow behaves like the back button, and returning true marks the event as
        // handled.
        onBackPressed()
        return true
    }
}
