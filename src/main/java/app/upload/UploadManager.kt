/*
 * Stores two untyped values and casts them to whatever each method needs, so which methods work
 * depends on how the instance was built. With a registry and a completion source, onComplete drops
 * the source from the registry. With an upload controller, onUploadResult settles one upload: it
 * deletes the sent queue rows or marks them unsent, then stops the upload services. With a
 * BlankItem root, recordHits grows a tree of hit entries and dispatchHits runs its three-step
 * dispatch. Mode 6 builds two sorted sets of HolderState, one ordered by key and one by id, which
 * the key lookups read and removeKeysForId prunes.
 */
package app.upload

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import com.google.android.gms.common.internal.Preconditions
import app.lifecycle.PendingResultRegistry
import app.measurement.MeasurementContext
import app.measurement.UploadCallback
import app.measurement.UploadController
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import hitpath.BlankItem
import hitpath.ClockTime
import hitpath.HitTestResult
import hitpath.NodeEntry
import keys.PointerKey
import layout.HitPath
import nodes.InputNode
import nodes.PointerNodes
import nodes.ResolveBase
import reference.HolderState
import sortedset.BorderCellView

/**
 * Holds two values whose meaning depends on the constructor that was used.
 */
class UploadManager : OnCompleteListener<Any?>, UploadCallback {
	@JvmField
	var uploadCallback: Any? = null
	@JvmField
	var webServiceUploadRequest: Any? = null
	
	constructor() {
		throw NullPointerException()
	}
	
	/** Mode 6 keeps two sorted sets, any other mode two hash maps. */
	constructor(mode: Int) {
		if (mode != 6) {
			webServiceUploadRequest = HashMap<Any?, Any?>()
			uploadCallback = HashMap<Any?, Any?>()
		} else {
			webServiceUploadRequest = BorderCellView<HolderState>(emptyList(), HolderState.BY_KEY)
			uploadCallback = BorderCellView<HolderState>(emptyList(), HolderState.BY_ID)
		}
	}
	
	constructor(webServiceUploadRequest: Any?, uploadCallback: Any?) {
		this.webServiceUploadRequest = webServiceUploadRequest
		this.uploadCallback = uploadCallback
	}
	
	/** Takes the values in the opposite order; [marker] only selects this overload. */
	constructor(uploadCallback: Any?, webServiceUploadRequest: Any?, marker: Int) {
		this.uploadCallback = uploadCallback
		this.webServiceUploadRequest = webServiceUploadRequest
	}
	
	constructor(rootCoordinates: ResolveBase) {
		webServiceUploadRequest = rootCoordinates
		// Starts an empty root that recordHits grows and dispatchHits walks.
		uploadCallback = BlankItem()
	}
	
	/**
	 * Runs once the task finishes; it removes the completion source so the registry no longer
	 * holds it.
	 */
	override fun onComplete(task: Task<Any?>) {
		(uploadCallback as PendingResultRegistry).tasks.remove(webServiceUploadRequest as TaskCompletionSource<*>)
	}
	
	/** Called when the upload has completed. */
	override fun onUploadResult(
		url: String?,
		code: Int,
		error: Throwable?,
		body: ByteArray?,
		headers: Map<String?, MutableList<String?>?>?
	) {
		val it = uploadCallback as UploadController
		it.getEventLogger().clearPending()
		it.checkInitialized()
		try {
			var responseBody: ByteArray = body ?: ByteArray(0)
			// The rows are taken and pendingEvents is cleared before the outcome is known, so a
			// later call cannot act on the same batch.
			val rows = it.pendingEvents
			Preconditions.checkNotNull(rows)
			it.pendingEvents = null
			var responseCode = code
			// Both 200 and 204 count as success; for example, code 204 with no error takes the
			// delete path.
			var ok = responseCode == 200
			if (!ok && responseCode == 204) {
				ok = true
				responseCode = 204
			}
			if (ok && error == null) {
				try {
					it.appSettings.lastSuccess.setValue(
						System.currentTimeMillis()
					)
					it.appSettings.lastAttempt.setValue(0L)
					it.scheduleUpload()
					it.getLogs().infoLog.logValues(
						responseCode,
						"Successful upload. Got network response. code, size",
						responseBody.size
					)
					val db = it.database
					UploadController.requireInitialized(db)
					db.beginTransaction()
					// Every delete runs inside one transaction, and setTransactionSuccessful is
					// reached only if the loop finishes without a rethrown exception.
					try {
						for (row in rows) {
							try {
								val db2 = it.database
								UploadController.requireInitialized(db2)
								val rowId: Long = row
								db2.ensureOnWorkerThread()
								db2.ensureReady()
								val sqliteDb: SQLiteDatabase = db2.getWritableDatabase()
								val args = arrayOf(rowId.toString())
								try {
									// Exactly one row must go per id; zero or two deleted rows
									// raise an SQLiteException, which is logged and rethrown to
									// the handler below.
									if (sqliteDb.delete("queue", "rowid=?", args) != 1) {
										throw SQLiteException("Deleted fewer rows from queue than expected")
									}
								} catch (e: SQLiteException) {
									(db2.service as MeasurementContext).getLogger().errorLog
										.logValue(e, "Failed to delete a bundle in a queue table")
									throw e
								}
							} catch (e: SQLiteException) {
								val cached = it.cachedEvents
								// A failed delete is ignored only for a row held in cachedEvents.
								// Otherwise the exception escapes the transaction and reaches the
								// outer handler, which starts a backoff.
								if (cached == null || !cached.contains(row)) {
									throw e
								}
							}
						}
						val db2 = it.database
						UploadController.requireInitialized(db2)
						db2.setTransactionSuccessful()
					} finally {
						val db2 = it.database
						UploadController.requireInitialized(db2)
						db2.endTransaction()
					}
					it.cachedEvents = null
					val network = it.networkChecker
					UploadController.requireInitialized(network)
					// With no network or no stored data, the last row id is reset and an upload is
					// scheduled; otherwise the next upload starts at once.
					if (!network.isNetworkAvailable || !it.hasStoredData()) {
						it.lastEventRowId = -1L
						it.scheduleUpload()
					} else {
						it.uploadEvents()
					}
					it.backoffUntil = 0L
				} catch (e: SQLiteException) {
					it.getLogs().errorLog
						.logValue(
							e,
							"Database error while trying to delete uploaded bundles"
						)
					// backoffUntil holds the current elapsed time, not zero, after a database
					// failure.
					it.backoffUntil = SystemClock.elapsedRealtime()
					it.getLogs().infoLog
						.logValue(
							it.backoffUntil,
							"Disable upload, time"
						)
				}
			} else {
				it.getLogs().infoLog
					.logValues(
						responseCode,
						"Network upload failed. Will retry later. code, error",
						error
					)
				it.appSettings.lastAttempt.setValue(System.currentTimeMillis())
				// 503 and 429 also record a retry time, in addition to the attempt time.
				if (responseCode == 503 || responseCode == 429) {
					it.appSettings.retryAfter.setValue(System.currentTimeMillis())
				}
				val db = it.database
				UploadController.requireInitialized(db)
				db.markNotSent(rows)
				it.scheduleUpload()
			}
		} finally {
			// Runs on success, on failure and on exceptions, so the services are always stopped.
			it.dbOpened = false
			it.stopUploadingServices()
		}
	}
	
	/**
	 * Follows existing entries while they match the given nodes, then appends
	 * new entries for the remaining nodes.
	 */
	fun recordHits(time: Long, pointerInputNodes: PointerNodes) {
		var current: BlankItem = uploadCallback as BlankItem
		val count = pointerInputNodes.count
		var sameLevel: Boolean = true
		// For example, if the tree holds A then B and the nodes are A, B, C: A and B match, are
		// marked dirty and get the time if it is missing. C is not found, so it is appended under
		// B.
		for (i in 0 until count) {
			val inputNode = pointerInputNodes.items[i] as InputNode
			if (sameLevel) {
				val children = current.children
				val size = children.size
				var item: NodeEntry? = null
				if (size > 0) {
					val content = children.content
					for (index in 0 until size) {
						val candidate = content[index] as NodeEntry
						if (candidate.node == inputNode) {
							item = candidate
							break
						}
					}
				}
				if (item != null) {
					item.dirty = true
					if (!item.timestamps.contains(ClockTime(time))) {
						item.timestamps.add(ClockTime(time))
					}
					current = item
					continue
				}
				// After the first miss, every later node becomes a new chain without searching,
				// because new entries have no children yet.
				sameLevel = false
			}
			val entry = NodeEntry(inputNode)
			entry.timestamps.add(ClockTime(time))
			current.children.add(entry)
			current = entry
		}
	}
	
	/** Checks whether the first entry at or after [key] holds exactly that key. */
	fun containsKey(key: PointerKey): Boolean {
		// The probe uses id 0 because only its key is compared against the first entry the
		// iterator returns.
		val probe = HolderState(0, key)
		val iterator = (webServiceUploadRequest as BorderCellView<HolderState>).iteratorFrom(probe)
		if (!iterator.hasNext()) {
			return false
		}
		return (iterator.next() as HolderState).key == key
	}
	
	fun dispatchHits(result: HitTestResult, inBounds: Boolean): Boolean {
		val prepared = (uploadCallback as BlankItem).prepareDispatch(
			result.changes,
			webServiceUploadRequest as HitPath,
			result,
			inBounds
		)
		// If preparation fails, nothing is dispatched.
		if (!prepared) {
			return false
		}
		val dispatched = (uploadCallback as BlankItem).dispatch(
			result.changes,
			webServiceUploadRequest as HitPath,
			result,
			inBounds
		)
		// completeDispatch is written first so that short-circuiting never skips it, whatever
		// dispatch returned.
		return (uploadCallback as BlankItem).completeDispatch(result) || dispatched
	}
	
	/** Collects the keys stored under [id] and removes their entries from both sets. */
	fun removeKeysForId(id: Int): BorderCellView<PointerKey> {
		// An empty key with the same id positions the iterator at the start of that id's run in
		// the id-ordered set. The loop stops at the first entry with another id.
		val start = HolderState(id, PointerKey.empty())
		val iterator = (uploadCallback as BorderCellView<HolderState>).iteratorFrom(start)
		var keys: BorderCellView<PointerKey> = PointerKey.EMPTY_SET
		while (iterator.hasNext()) {
			val holder = iterator.next() as HolderState
			if (holder.id != id) {
				break
			}
			keys = keys.insert(holder.key)
			webServiceUploadRequest = (webServiceUploadRequest as BorderCellView<HolderState>).remove(holder)
			// Each removal result is stored back into its field, so both sets lose the same
			// holder. An id with no entries returns EMPTY_SET and changes nothing.
			uploadCallback = (uploadCallback as BorderCellView<HolderState>).remove(holder)
		}
		return keys
	}
	
	/** Collects the keys stored under [id]. */
	fun keysForId(id: Int): BorderCellView<PointerKey> {
		// Works like removeKeysForId but leaves both sets unchanged.
		val start = HolderState(id, PointerKey.empty())
		val iterator = (uploadCallback as BorderCellView<HolderState>).iteratorFrom(start)
		var keys: BorderCellView<PointerKey> = PointerKey.EMPTY_SET
		while (iterator.hasNext()) {
			val holder = iterator.next() as HolderState
			if (holder.id != id) {
				break
			}
			keys = keys.insert(holder.key)
		}
		return keys
	}
}
