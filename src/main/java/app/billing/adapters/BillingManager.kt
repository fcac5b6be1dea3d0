/*
 * Wraps the Play Billing client in RxJava streams to connect, read prices and purchases, launch
 * purchase flows and acknowledge completed purchases for a fixed list of billing items. Each
 * public call first asks the nested holder for a connected client, which is built once and
 * reconnected with fixed-delay retries, then chains a query and applies a timeout. Purchase state
 * comes from current purchases, falling back to in-app history, by matching a signed purchase's
 * sku to an item name and then aging subscriptions by their period. Purchases delivered to the
 * client listener are signature-checked and acknowledged, and their resulting state is pushed into
 * a shared subject that observePurchases exposes.
 */
package app.billing.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.Toast
import app.billing.api.PurchaseFlow
import app.billing.models.NonConsumableProduct
import app.billing.models.Subscription
import app.billing.result.BillingItem
import app.billing.result.PurchaseState
import app.rx.helpers.ObservableDefaultsKt
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.cysavio.billing.core.models.exceptions.BillingConnectionException
import com.cysavio.billing.core.models.exceptions.NoProductsException
import com.cysavio.billing.core.models.exceptions.ProductNotFoundException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Item names serve as skus, so purchaseItems needs an entry for every sku the store can return or
 * state lookups throw; queryTimeoutSeconds bounds each public call, retryDelayMillis spaces
 * connection attempts and maxRetries caps acknowledgement resubscriptions.
 */
class BillingManager(
    private val context: Context,
    private val purchaseItems: List<BillingItem>,
    private val licensingPublicKey: String,
    private val queryTimeoutSeconds: Long = 10,
    private val retryDelayMillis: Long = 1000,
    private val maxRetries: Long = 5
) : PurchaseFlow {

    /**
     * Holds the subscription of the latest purchase launch so a new launch can cancel one still in
     * progress.
     */
    private var purchaseDisposable: Disposable? = null

    /**
     * The trailing lambda becomes the client's purchases-updated listener, so every result of a
     * launched flow is routed into handlePurchasesUpdated.
     */
    private val billingClientHolder = BillingClientHolder(
        context,
        retryDelayMillis
    ) { billingResult, purchases ->
        handlePurchasesUpdated(billingResult, purchases)
    }

    /**
     * Starts empty and receives states only after an acknowledgement succeeds; as a
     * BehaviorSubject it replays the latest of them to each new subscriber.
     */
    private val purchaseStateSubject: BehaviorSubject<PurchaseState> =
        BehaviorSubject.create<PurchaseState>()

    /**
     * Emits true when the subscription or in-app history holds at least one record; the timeout
     * also covers the wait for a connection, which otherwise retries without end.
     */
    override fun observeConnected(): Single<Boolean> {
        return billingClientHolder.getConnectedClient()
            .flatMap { billingClient -> queryAllPurchaseHistory(billingClient) }
            .map { purchases -> purchases.isNotEmpty() }
            .timeout(queryTimeoutSeconds, TimeUnit.SECONDS)
    }

    override fun observePurchases(): Observable<PurchaseState> {
        // The subject is passed with a one-shot state query whose errors, such as a failed
        // connection, a non-OK response or an unmatched sku, are replaced by Inactive.
        return ObservableDefaultsKt.withDefaultValue(purchaseStateSubject, getPurchaseState().onErrorReturnItem(
            PurchaseState.Inactive.instance
        ))
    }

    /**
     * Like observeConnected but reads only subscription history, so an in-app purchase alone
     * yields false.
     */
    override fun observeStatus(): Single<Boolean> {
        return billingClientHolder.getConnectedClient()
            .flatMap { billingClient -> queryPurchaseHistoryByType(billingClient, BillingClient.SkuType.SUBS) }
            .map { purchases -> purchases.isNotEmpty() }
            .timeout(queryTimeoutSeconds, TimeUnit.SECONDS)
    }

    /**
     * Disposing the earlier subscription first keeps at most one launch chain alive; errors,
     * including a timeout, are shown as a long toast on the given activity, while success does
     * nothing here because results come through the listener.
     */
    override fun launchPurchaseFlow(activity: Activity, item: BillingItem) {
        purchaseDisposable?.dispose()

        // The timeout spans connection, sku details lookup and the launch call together; when it
        // fires, disposal reaches a pending connection and ends it.
        purchaseDisposable = billingClientHolder.getConnectedClient()
            .flatMapCompletable { billingClient -> launchBillingFlow(billingClient, activity, item) }
            .timeout(queryTimeoutSeconds, TimeUnit.SECONDS)
            .subscribe(
                { },
                { error ->
                    Toast.makeText(activity, error.message, Toast.LENGTH_LONG).show()
                }
            )
    }

    /**
     * Resolves to the store's formatted price text for the item, or fails with an error from
     * getItemSkuDetails or the timeout.
     */
    override fun getPrice(item: BillingItem): Single<String> {
        return billingClientHolder.getConnectedClient()
            .flatMap { billingClient -> getPriceFor(billingClient, item) }
            .timeout(queryTimeoutSeconds, TimeUnit.SECONDS)
    }

    // Purchase results arrive through the billing client's listener instead.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Current purchases are checked first. The history query runs only when that step yields
     * Inactive, which is also its result when no valid purchase exists. Errors from either query,
     * and an unknown sku, reach the subscriber.
     */
    private fun getPurchaseState(): Single<PurchaseState> {
        return billingClientHolder.getConnectedClient()
            .flatMap { billingClient -> queryAllPurchases(billingClient) }
            .map { purchases -> getPurchaseStateFromActiveItems(purchases) }
            .flatMap { purchaseState ->
                if (purchaseState != PurchaseState.Inactive.instance) {
                    // Comparison is against the shared Inactive instance, so an Active or Expiring
                    // state from current purchases is returned as is and the history query is
                    // skipped.
                    return@flatMap Single.just(purchaseState)
                } else {
                    // Nothing found among current purchases: check the in-app purchase history
                    return@flatMap billingClientHolder.getConnectedClient()
                        .flatMap { billingClient ->
                            queryPurchaseHistoryByType(
                                billingClient,
                                BillingClient.SkuType.INAPP
                            )
                        }
                        .map { purchases -> getPurchaseStateFromHistory(purchases) }
                }
            }
    }

    /**
     * CheckResult is suppressed because each acknowledgement subscription is started and its
     * disposable dropped.
     */
    @SuppressLint("CheckResult")
    private fun handlePurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Non-OK results, such as a cancelled flow, and a null list leave state untouched and
        // nothing is acknowledged.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Purchases failing signature verification are skipped entirely; each remaining one
            // gets its own connection and acknowledgement chain.
            for (purchase in purchases.filter { candidate -> isPurchaseSignatureValid(candidate) }) {
                // retry resubscribes the whole chain, connection included, up to maxRetries more
                // times, so with the default of 5 there are at most 6 attempts before the error
                // toast on the stored context.
                billingClientHolder.getConnectedClient()
                    .flatMapCompletable { billingClient -> acknowledgePurchase(billingClient, purchase) }
                    .retry(maxRetries)
                    .subscribe({ }, { error ->
                        Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
                    })
            }
        }
    }

    private fun queryAllPurchaseHistory(billingClient: BillingClient): Single<List<PurchaseHistoryRecord>> {
        // zip subscribes to both history queries and fails as soon as either fails; the combined
        // list holds subscription records before in-app ones.
        return Single.zip(
            queryPurchaseHistoryByType(billingClient, BillingClient.SkuType.SUBS),
            queryPurchaseHistoryByType(billingClient, BillingClient.SkuType.INAPP),
            BiFunction { subsPurchases, inappPurchases ->
                mutableListOf<PurchaseHistoryRecord>().apply {
                    addAll(subsPurchases)
                    addAll(inappPurchases)
                }
            }
        )

    }

    private fun queryAllPurchases(billingClient: BillingClient): Single<List<Purchase>> {
        // Because subscriptions come first in the combined list, getPurchaseStateFromActiveItems
        // prefers a valid subscription over an in-app purchase.
        return Single.zip(
            querySinglePurchases(billingClient, BillingClient.SkuType.SUBS),
            querySinglePurchases(billingClient, BillingClient.SkuType.INAPP),
            BiFunction { subsPurchases, inappPurchases ->
                mutableListOf<Purchase>().apply {
                    addAll(subsPurchases)
                    addAll(inappPurchases)
                }
            }
        )
    }

    private fun querySinglePurchases(
        billingClient: BillingClient,
        skuType: String
    ): Single<List<Purchase>> {
        // queryPurchases returns its result directly, so this Single emits on the subscribing
        // thread, unlike the callback-based history query below.
        return Single.create { emitter ->
            val result = billingClient.queryPurchases(skuType)
            val responseCode = result.responseCode

            if (responseCode != BillingClient.BillingResponseCode.OK) {
                emitter.onError(IOException("error query purchase history: $responseCode"))
                return@create
            }

            // A null purchase list from an OK response is treated as no purchases.
            emitter.onSuccess(result.purchasesList ?: emptyList())
        }
    }

    private fun queryPurchaseHistoryByType(
        billingClient: BillingClient,
        skuType: String
    ): Single<List<PurchaseHistoryRecord>> {
        // The Single finishes only when the history callback fires; a non-OK code becomes an
        // IOException carrying the code, and a null list becomes empty.
        return Single.create { emitter ->
            billingClient.queryPurchaseHistoryAsync(skuType) { billingResult, purchases ->
                val responseCode = billingResult.responseCode

                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(IOException("error query purchase history: $responseCode"))
                    return@queryPurchaseHistoryAsync
                }

                emitter.onSuccess(purchases ?: emptyList())
            }
        }
    }

    /**
     * Its only caller is the acknowledgement callback, for purchases that already passed the
     * signature filter in handlePurchasesUpdated; any state other than PURCHASED, such as pending,
     * maps to Inactive.
     */
    private fun getPurchaseStateFromPurchase(purchase: Purchase): PurchaseState {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return PurchaseState.Inactive.instance
        }

        // The sku must equal some item's name; otherwise this throws instead of returning a state.
        val item = purchaseItems.find { item ->
            getSku(item) == purchase.sku
        } ?: throw IllegalStateException("purchase item not found in app with sku: ${purchase.sku}")

        return getPurchaseStateForItem(item, purchase.purchaseTime)
    }

    /**
     * Takes the first purchase that both verifies and is PURCHASED, so pending or unsigned entries
     * are passed over rather than ending the search; with none, the result is Inactive.
     */
    private fun getPurchaseStateFromActiveItems(purchases: List<Purchase>): PurchaseState {
        val purchase = purchases.firstOrNull { candidate ->
            isPurchaseSignatureValid(candidate) && candidate.purchaseState == Purchase.PurchaseState.PURCHASED
        }

        if (purchase != null) {
            val sku = purchase.sku

            // A throw here happens inside the map operator, so it becomes an error of the
            // getPurchaseState Single, which observePurchases turns into Inactive.
            val item = purchaseItems.find { item ->
                getSku(item) == sku
            } ?: throw IllegalStateException("purchase not found in app purchase items: $sku")

            return getPurchaseStateForItem(item, purchase.purchaseTime)
        } else {
            return PurchaseState.Inactive.instance
        }
    }

    /**
     * History records carry no purchase state, so only the signature decides which record is used,
     * in the order the history query returns them.
     */
    private fun getPurchaseStateFromHistory(purchases: List<PurchaseHistoryRecord>): PurchaseState {
        val purchase = purchases.firstOrNull { candidate -> isRecordSignatureValid(candidate) }

        if (purchase != null) {
            val sku = purchase.sku

            val item = purchaseItems.find { item ->
                getSku(item) == sku
            } ?: throw IllegalStateException("purchase not found in app purchase items: $sku")

            return getPurchaseStateForItem(item, purchase.purchaseTime)
        } else {
            return PurchaseState.Inactive.instance
        }
    }

    private fun getPurchaseStateForItem(item: BillingItem, purchaseTime: Long): PurchaseState {
        when (item) {
            is NonConsumableProduct -> {
                // A non-consumable stays Active once bought, whatever its purchase time.
                return PurchaseState.Active.instance
            }
            is Subscription -> {
                // period is added straight to the millisecond purchase time, so it must be in
                // milliseconds; a purchase at 1,000,000 with period 500,000 expires at 1,500,000,
                // giving Inactive at clock 1,600,000 and Expiring with that date at 1,400,000 or
                // exactly 1,500,000.
                val expirationTime = purchaseTime + item.period
                return if (expirationTime < System.currentTimeMillis()) {
                    PurchaseState.Inactive.instance
                } else {
                    PurchaseState.Expiring(Date(expirationTime))
                }
            }
            else -> throw IllegalStateException("unknown item type: $item")
        }
    }

    /**
     * The signature covers the original JSON exactly as received, so that string is verified as is
     * rather than rebuilt from parsed fields.
     */
    private fun isPurchaseSignatureValid(purchase: Purchase): Boolean {
        val signedData = purchase.originalJson
        val signature = purchase.signature
        return verifySignature(signedData, signature)
    }

    /**
     * Picks the product type sent with the sku details query; an item of any other subclass
     * throws, which inside Single.create reaches the subscriber as an error.
     */
    private fun getSkuType(item: BillingItem): String {
        return when (item) {
            is Subscription -> BillingClient.SkuType.SUBS
            is NonConsumableProduct -> BillingClient.SkuType.INAPP
            else -> throw IllegalStateException("unknown item subclass: $item")
        }
    }

    private fun isRecordSignatureValid(record: PurchaseHistoryRecord): Boolean {
        val signedData = record.originalJson
        val signature = record.signature
        return verifySignature(signedData, signature)
    }

    /**
     * Decodes the Base64 public key on every call, then checks an RSA signature with SHA-1 over
     * the UTF-8 bytes of signedData; any exception, such as malformed Base64 or an unusable key,
     * is logged and gives false, so the purchase counts as invalid.
     */
    private fun verifySignature(
        signedData: String,
        signature: String
    ): Boolean {
        return try {
            val decodedKey = Base64.decode(licensingPublicKey, Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(decodedKey))
            val decodedSignature = Base64.decode(signature, Base64.DEFAULT)
            val sig = Signature.getInstance("SHA1withRSA")
            sig.initVerify(key)
            sig.update(signedData.toByteArray())
            sig.verify(decodedSignature)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun acknowledgePurchase(
        billingClient: BillingClient,
        purchase: Purchase
    ): Completable {
        // Finishes only from the acknowledgement callback; on OK it first pushes the purchase's
        // state into purchaseStateSubject, so observers see the update before the chain completes.
        return Completable.create { emitter ->
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            billingClient.acknowledgePurchase(params) { billingResult ->
                val responseCode = billingResult.responseCode

                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(IOException("error acknowledge purchase: $responseCode"))
                    return@acknowledgePurchase
                }

                purchaseStateSubject.onNext(getPurchaseStateFromPurchase(purchase))
                emitter.onComplete()
            }
        }
    }

    private fun getPriceFor(
        billingClient: BillingClient,
        item: BillingItem
    ): Single<String> {
        // Yields the store's formatted price string, not a numeric amount.
        return getItemSkuDetails(billingClient, item).map(SkuDetails::getPrice)
    }

    private fun getItemSkuDetails(
        billingClient: BillingClient,
        item: BillingItem
    ): Single<SkuDetails> {
        // Queries exactly one sku of the item's type and checks three failures in order: a non-OK
        // response gives BillingConnectionException with the code, a null list gives
        // NoProductsException, and a list without the sku gives ProductNotFoundException.
        return Single.create { emitter ->
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(getSku(item)))
                .setType(getSkuType(item))
                .build()

            // The callback's first parameter is the whole BillingResult, from which the response
            // code is read.
            billingClient.querySkuDetailsAsync(
                params
            ) { responseCode, skuDetailsList ->
                val billingResponseCode = responseCode.responseCode

                if (billingResponseCode != BillingClient.BillingResponseCode.OK) {
                    emitter.onError(BillingConnectionException(billingResponseCode))
                    return@querySkuDetailsAsync
                }

                if (skuDetailsList == null) {
                    emitter.onError(NoProductsException())
                    return@querySkuDetailsAsync
                }

                // The list is searched for the exact sku rather than relying on its first entry.
                val skuDetails = skuDetailsList.find { it.sku == getSku(item) }

                if (skuDetails == null) {
                    emitter.onError(ProductNotFoundException())
                    return@querySkuDetailsAsync
                }

                emitter.onSuccess(skuDetails)
            }
        }
    }

    private fun getSku(item: BillingItem): String {
        // Both item kinds use their name as the store sku; this and getSkuType must cover the same
        // subclasses.
        when (item) {
            is Subscription -> return item.name
            is NonConsumableProduct -> return item.name
            else -> throw IllegalStateException("unknown item subclass: $item")
        }
    }

    private fun launchBillingFlow(
        billingClient: BillingClient,
        activity: Activity,
        item: BillingItem
    ): Completable {
        // Fresh sku details are fetched before each launch because the flow parameters are built
        // from them; an OK launch result completes the chain, and the purchase outcome itself
        // arrives later through the listener.
        return getItemSkuDetails(
            billingClient,
            item
        ).flatMapCompletable { skuDetails ->
            Completable.create { emitter ->
                // Launch the billing flow
                val flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()

                val responseCode = billingClient.launchBillingFlow(activity, flowParams)
                if (responseCode.responseCode == BillingClient.BillingResponseCode.OK) {
                    emitter.onComplete()
                } else {
                    emitter.onError(IOException("Error launching billing flow, responseCode: ${responseCode.responseCode}"))
                }
            }
        }
    }

    /**
     * Owns the single lazily built client and hands it out only once connected, reconnecting on
     * demand for each caller.
     */
    private class BillingClientHolder(
        private val context: Context,
        private val retryTimeoutMillis: Long,
        private val onPurchaseUpdated: (
            BillingResult,
            List<Purchase>?
        ) -> Unit
    ) {
        /**
         * Built on first access with pending purchases enabled; every purchase update is forwarded
         * to the callback supplied by BillingManager.
         */
        private val billingClient: BillingClient by lazy {
            BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener { billingResult, purchases ->
                    onPurchaseUpdated(billingResult, purchases)
                }
                .build()
        }

        fun getConnectedClient(): Single<BillingClient> {
            // Single.just reads the lazy property when this method is called, creating the client
            // on first use, while the readiness check in connect runs at subscription time.
            return Single.just(billingClient)
                .flatMap(::connect)
        }

        private fun connect(billingClient: BillingClient): Single<BillingClient> {
            // A ready client is reused; otherwise retryWhen keeps resubscribing with no cap, so
            // callers rely on their own timeout or disposal to stop it, at which point doOnDispose
            // ends the connection.
            return if (billingClient.isReady) {
                Single.just(billingClient)
            } else {
                // Keep retrying the connection after a fixed delay
                connectBillingClient(billingClient)
                    .doOnDispose { billingClient.endConnection() }
                    .retryWhen { handler ->
                        handler.delay(retryTimeoutMillis, TimeUnit.MILLISECONDS)
                    }
            }
        }

        private fun connectBillingClient(billingClient: BillingClient): Single<BillingClient> {
            // Each subscription starts a new connection; the setup callback turns OK into the
            // ready client and any other code into an IOException that triggers the next retry.
            return Single.create { emitter ->
                billingClient.startConnection(object : BillingClientStateListener {
                    // Disconnects after setup are not signalled here; a later getConnectedClient
                    // call finds isReady false and connects again.
                    override fun onBillingServiceDisconnected() {}

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        val responseCode = billingResult.responseCode
                        if (responseCode == BillingClient.BillingResponseCode.OK) {
                            emitter.onSuccess(billingClient)
                        } else {
                            emitter.onError(IOException("billing client connection error: $responseCode"))
                        }
                    }
                })
            }
        }
    }
}
