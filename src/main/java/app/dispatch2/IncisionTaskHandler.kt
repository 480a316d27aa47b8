/*
 * Implements many callback interfaces in one class and picks its behaviour from the taskType
 * passed at construction: getDeviceType, apply, then and onFailure switch on it, while accept,
 * onSuccess, onChange and onComplete do not. The largest branch is apply with type 5. It takes a
 * CutPlan and takes schemes whose leftover is too short to join out of the material stock. It
 * pools the blanks of the remaining schemes, then repeatedly builds joined material combinations
 * and picks the best cut scheme until blanks run out, no scheme fits or ComputeFlags.running turns
 * false. The other apply branches read single values or concatenated blobs from a Cursor. The then
 * branches turn Google Play services Task results into tokens or Firestore exceptions. The only
 * field is taskType; type 5 edits the CutPlan's materials and the Blank objects it builds.
 */
package app.dispatch2

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Build
import android.util.Log
import api.ApiStatusException
import app.auth.AuthUtils
import app.callback.CallbackException
import com.pritaria.jalnovia.app.MyApp
import com.pritaria.jalnovia.global.R
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestoreException
import common.CallStatusException
import common.CallStatusRuntimeException
import common.SuccessAction
import app.util.DensityUtils
import component.VersionComponent
import app.dialog.ComputeFlags
import app.settings.config.JointConfig
import app.stubs.ErrorDemo
import entries.Entry
import entries.EntryWrapper
import app.time.TimestampException
import eventstore.EventStore
import exchange.RawToken
import exchange.TokenResult
import io.reactivex.functions.Function
import io.reactivex.functions.Consumer
import listeners.ChangeEvent
import listeners.Subscription
import app.model.Blank
import app.model.CutScheme
import app.model.CutPlan
import app.model.Material
import o0O0o0o.O0o0o0OO00o0
import pipeline.Pipeline
import app.excel.ResourceHelper
import app.material2.CalculateSettings
import store.StatusMapper
import tokens.AppToken
import java.util.Objects

/**
 * 按 taskType 分派的多用途回调：任务续接、游标读取、拼接下料方案计算等
 */
class IncisionTaskHandler(val taskType: Int) :
    VersionComponent.Extractor,
    OnFailureListener,
    OnCompleteListener<Void?>,
    Function<Any?, Any?>,
    Continuation<Any?, Any?>,
    EventStore.Transform,
    Pipeline.Stage,
    Subscription.Observer,
    OnSuccessListener<Any?>,
    Consumer<Any?> {

    /**
     * For taskType 13 returns the target SDK version as text, or an empty string when
     * applicationInfo is null; every other type classifies the device by system feature.
     */
    override fun getDeviceType(activity: Context): String {

        when(taskType) {
            13->{
                return activity.applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            else ->{
                // The automotive check needs API 23 (M) and the embedded check API 26 (O); on
                // older releases those branches are skipped.
                val sdk = android.os.Build.VERSION.SDK_INT
                var deviceType = ""
                val packageManager = activity.packageManager
                // Checks run in the order tv, watch, auto, embedded, so a device reporting several
                // features gets the first match; with none the result stays an empty string.
                if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                    deviceType = "tv"
                } else if (packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                    deviceType = "watch"
                } else if (sdk >= Build.VERSION_CODES.M && packageManager.hasSystemFeature(
                        PackageManager.FEATURE_AUTOMOTIVE
                    )
                ) {
                    deviceType = "auto"
                } else if (sdk >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                        PackageManager.FEATURE_EMBEDDED
                    )
                ) {
                    deviceType = "embedded"
                }
                return deviceType
            }
        }
    }

    /**
     * Casts the input according to taskType: 0 resolves an Entry, 1 yields null, 2 unwraps an
     * EntryWrapper, 5 computes joined cut schemes, 10 throws, and 9, 11, 12, 19 and all unlisted
     * types read from a Cursor; an input of the wrong type fails with ClassCastException.
     */
    override fun apply(o: Any): Any? {
        when(taskType) {
            0 -> return (o as Entry).resolve()

            1 -> return null

            2 -> return (o as EntryWrapper).unwrap()

            // holderState.materials is mutated in place. The result lists the original schemes
            // with left below jointMinLength, then the newly computed schemes. It is null when
            // ComputeFlags.running is false at the end.
            5 -> {
                val holderState = o as CutPlan

                val loss=holderState.loss
                val restMaterials = holderState.materials
                val restReadySchemes = holderState.schemes
                //余量小于最小拼接长度的方案：从材料中直接扣除其消耗数量
                for (i in 0 until restReadySchemes.size) {
                    val itemScheme = restReadySchemes[i]
                    // Example with jointMinLength 500: a scheme with left 300 is deducted from
                    // stock here, while one with left 700 is skipped and has its blanks pooled in
                    // step 3.
                    val canJoin = itemScheme.left < JointConfig.jointMinLength
                    if (!canJoin) {
                        continue
                    }
                    for (itemMaterial in restMaterials) {
                        val canUse = itemMaterial.length == itemScheme.total
                        //只扣除第一个长度相同的材料
                        if (canUse) {

                            // A scheme with total 6000 and repeatCount 3 takes 3 from the first
                            // material of length 6000; only an exact length match counts, and a
                            // scheme whose total matches no material deducts nothing.
                            itemMaterial.count -= itemScheme.repeatCount
                            // The break after this check means at most one material is reduced per
                            // scheme, and an entry is dropped only when its count reaches exactly
                            // zero.
                            if (itemMaterial.count == 0) {
                                restMaterials.remove(itemMaterial)
                            }
                            break
                        }
                    }
                }

                //2.长度相同的材料合并数量
                val hashMapMat =
                    LinkedHashMap<Int, Material>()
                // The map keeps the first Material seen for each length and adds later counts onto
                // it, e.g. 6000×2, 4000×1, 6000×3 become 6000×5, 4000×1 in first-seen order.
                for (hs in restMaterials) {
                    if (hashMapMat.containsKey(hs.length)) {
                        val tmpObject =
                            hashMapMat[hs.length]
                        if (tmpObject != null) {
                            tmpObject.count = tmpObject.count + hs.count
                        }
                    } else {
                        hashMapMat[hs.length] = hs
                    }
                }
                // Rebuilding the list from the map leaves one Material per length, so later
                // lookups by length find a single stock entry.
                restMaterials.clear()
                for ((_, value) in hashMapMat) {
                    restMaterials.add(value)
                }

                //3.余量不小于最小拼接长度的方案：其毛坯按长度汇总，加入本次计算范围
                val readyReadyBlanks = ArrayList<Blank>()
                val hashMapBlank =
                    LinkedHashMap<Int, Blank>()
                // Blanks are keyed by length only, so equal-length cuts with different bianHao
                // merge under the first bianHao; each cut adds count × repeatCount, e.g. 2 pieces
                // in a scheme repeated 4 times add 8.
                for (i in restReadySchemes.indices) {
                    val itemScheme = restReadySchemes[i]
                    val canJoin = itemScheme.left >= JointConfig.jointMinLength
                    if (!canJoin) {
                        continue
                    }

                    //添加毛坯到计算范围内
                    for (j in 0 until itemScheme.cutList.size) {

                        val mCut = itemScheme.cutList[j]
                        if (hashMapBlank.containsKey(mCut.length)) {
                            val itemBlank =
                                hashMapBlank[mCut.length]
                            if (itemBlank != null) {
                                itemBlank.count = mCut.count * itemScheme.repeatCount + itemBlank.count
                            }
                        } else {
                            hashMapBlank[mCut.length] =
                                Blank(mCut.bianHao, mCut.length, mCut.count * itemScheme.repeatCount)
                        }
                    }
                }
                for (blMap in hashMapBlank) {
                    readyReadyBlanks.add(blMap.value)
                }
                hashMapBlank.clear()

                //4.用材料拼接组合反复求取下料方案，直到毛坯用完
                val cutSchemes = ArrayList<CutScheme>()
                // Each round picks one best scheme, repeats it as often as blanks and materials
                // allow, and removes what it used; the loop also ends on the break when no scheme
                // is found, or by the exception when stock is short.
                while (readyReadyBlanks.size > 0 && ComputeFlags.running) {

                    val holderItem = CutPlan()
                    holderItem.blanks = readyReadyBlanks
                    // lefts holds the single value Int.MAX_VALUE, which is passed below as the
                    // first argument of O0o0o0OO00o0.o00OOOO0 together with loss and tryLeft.
                    holderItem.lefts = listOf(Int.MAX_VALUE)
                    holderItem.loss = loss

                    //以每种材料作为第一列拼接集合
                    val hashMapKgs =
                        LinkedHashMap<Int, Material>()
                    // Each stock material seeds the combination map as a one-piece entry whose
                    // name is its own length as text; width counts the pieces joined and later
                    // sizes the joints array.
                    for (material in restMaterials) {
                        val length = material.length
                        val tmp =
                            Material(material)

                        tmp.name = tmp.length.toString()
                        tmp.width = 1
                        hashMapKgs[length] = tmp
                    }
                    //拼接获得材料的组合
                    var tmpKgs =
                        ArrayList<Material>()
                    val jointMaxCount = JointConfig.jointMaxCount
                    var i = 1
                    // Runs jointMaxCount − 1 rounds, each appending every stock length to every
                    // current combination. Example: stock 6000 and 4000 with jointLoss 10 gives
                    // after one round 6000, 4000, 11990, 9990 and 7990.
                    while (i < jointMaxCount) {
                        //遍历材料拼接
                        for (mt in restMaterials) {
                            for ((_, value) in hashMapKgs) {
                                val tmp = Material(
                                    value.name + "," + mt.length,
                                    mt.length + value.length - JointConfig.jointLoss,
                                    1
                                )
                                tmp.width = value.width + 1
                                tmpKgs.add(tmp)
                            }
                        }

                        //合并到已有的组合中
                        for (mkg in tmpKgs) {
                            //长度相同则合并
                            if (hashMapKgs.containsKey(mkg.length)) {
                                // A combination whose length matches an existing key merges into
                                // it: counts add, and the later name and width overwrite. So
                                // 4000,6000 and 6000,4000 become one 9990 entry with count 2 named
                                // 6000,4000.
                                val tmpObject =
                                    hashMapKgs[mkg.length]
                                if (tmpObject != null) {
                                    tmpObject.count += mkg.count
                                    tmpObject.width = mkg.width
                                    tmpObject.name = mkg.name
                                }
                            } else {
                                hashMapKgs[mkg.length] = mkg
                            }
                        }
                        // Clearing tmpKgs keeps each round's batch separate; the next round
                        // extends every entry already in hashMapKgs, old and new.
                        tmpKgs.clear()

                        i++
                    }
                    //添加到集合
                    for ((_, value) in hashMapKgs) {
                        tmpKgs.add(value)
                    }

                    //过滤所用材料数量超过库存的组合
                    val sTmpKgs =
                        ArrayList<Material>()
                    // A combination is kept only if no stock length appears in its name more often
                    // than that material's count, e.g. 6000,6000 is dropped when only one 6000 is
                    // in stock.
                    for (kg in tmpKgs) {
                        val mapNums =
                            LinkedHashMap<String, Int>()
                        for (ist in kg.name.split(",")) {
                            val tmpCt = mapNums[ist]
                            mapNums[ist] = if (tmpCt == null) 1 else tmpCt + 1
                        }
                        var toAdd = true
                        for (ml in restMaterials) {
                            val curNumber =
                                mapNums[ml.length.toString()]
                            if (curNumber != null && curNumber > ml.count) {
                                //有材料使用过多
                                toAdd = false
                                break
                            }
                        }
                        if (toAdd) {
                            sTmpKgs.add(kg)
                        }
                    }
                    // From here tmpKgs holds only combinations the current stock can supply, and
                    // they become the materials cut in this round.
                    tmpKgs = sTmpKgs

                    //添加筛选后的结果集合
                    holderItem.materials = tmpKgs



                    //2.循环所有材料进行切割
                    /**************下料模块需要用到的相关数据*******************/
                    var theBestScheme = CutScheme()
                    theBestScheme.left = Int.MAX_VALUE //控制最小余量
                    theBestScheme.total = Int.MAX_VALUE //控制最小总长
                    //未被替换时表示没有可用方案
                    val noScheme = theBestScheme

                    val allGrids: MutableList<CutScheme> =
                        ArrayList()
                    val listMt: MutableList<Int> =
                        ArrayList()
                    val countMt: MutableList<Int> =
                        ArrayList()

                    //毛坯的长度与数量
                    var iMt = 0
                    // listMt and countMt, and then blksArr and countArr, keep the blank lengths
                    // and counts in the index order of holderItem.blanks, so index i of each
                    // result maps back to blanks[i].
                    while (iMt < holderItem.blanks.size) {
                        val curCut: Blank = holderItem.blanks.get(iMt)
                        listMt.add(curCut.length)
                        countMt.add(curCut.count)
                        iMt++
                    }

                    val blksArr = IntArray(listMt.size)
                    for (i in blksArr.indices) {
                        blksArr[i] = listMt[i]
                    }
                    val countArr = IntArray(countMt.size)
                    for (i in blksArr.indices) {
                        countArr[i] = countMt[i]
                    }
                    val calculateSettings = CalculateSettings.instance
                    var tryLeft = 0
                    // When calculateSettings.is45 is set, tryLeft takes argWidth; otherwise it
                    // stays 0 and drops out of the cost and leftover formulas below.
                    if (calculateSettings.is45) {
                        tryLeft = calculateSettings.argWidth
                    }
                    O0o0o0OO00o0.o00OOOO0(holderItem.lefts.get(0), holderItem.loss, tryLeft)
                    val userId = AuthUtils.userId
                    for (ms in holderItem.materials) {
                        // Each returned IntArray is read as a piece count per blank index, and
                        // every array becomes one candidate scheme for this combined material.
                        val rt = O0o0o0OO00o0.o0O00OO0(
                            MyApp.instance,
                            ms.length,
                            blksArr,
                            countArr,
                            userId
                        ) as List<IntArray>
                        for (item_data in rt) {

                            //生成方案
                            val cs = CutScheme()
                            cs.repeatCount = 1
                            cs.total = ms.length //总长
                            cs.cutList = ArrayList<CutScheme.CutItem>()
                            var costTotal = 0
                            for (i in item_data.indices) {
                                if (item_data[i] > 0) {
                                    val ci = CutScheme.CutItem()
                                    ci.bianHao = holderItem.blanks.get(i).bianHao
                                    ci.length = holderItem.blanks.get(i).length
                                    ci.count = item_data[i]
                                    cs.cutList.add(ci)
                                    // costTotal adds count × (loss + length − tryLeft) for each
                                    // blank used, e.g. loss 5, length 1000, count 3, tryLeft 0
                                    // gives 3015.
                                    costTotal = holderItem.loss * item_data[i] + ci.length * item_data[i] - item_data[i] * tryLeft + costTotal
                                }
                            }
                            // The leftover subtracts tryLeft once more on top of costTotal;
                            // continuing the example, 6000 − 3015 − 0 = 2985.
                            cs.left = ms.length - costTotal - tryLeft

                            //记录拼接所需的材料
                            cs.joints = IntArray(ms.width)
                            cs.jointInfo = ms.name
                            cs.isJoint = ms.width > 1
                            allGrids.add(cs)
                        }
                    }

                    var validGrids = allGrids.filter {
                        it.left < JointConfig.jointMinLength && it.cutList != null
                    }
                    // If no candidate falls below jointMinLength, those within 1.2 × the smallest
                    // leftover are used instead, e.g. a smallest left of 800 admits lefts up to
                    // 960.
                    if (validGrids.isEmpty() && allGrids.isNotEmpty()) {
                        //先获取余量的最小值
                        var minLeft: Int = allGrids.first().left
                        for (i in 1 until allGrids.size) {
                            if (minLeft <= allGrids[i].left) {
                                continue
                            }
                            minLeft = allGrids[i].left
                        }
                        val maxLowerLeft = minLeft * 1.2f

                        //过滤大余量的下料方式
                        validGrids = allGrids.filter {
                            it.left <= maxLowerLeft
                        }
                    }
                    // Candidates are ranked first by fewest joined pieces, then by shortest total;
                    // because only a strictly smaller total replaces the current best, ties keep
                    // the earliest scheme.
                    if (validGrids.isNotEmpty()) {

                        //选取拼接数量最少的切割方式
                        var countJoin = Int.MAX_VALUE
                        for (s in validGrids) {
                            if (countJoin > s.joints.size) {
                                countJoin = s.joints.size
                            }
                        }

                        //在限定的拼接数量下选择最短的总长度
                        val validGrids1 = validGrids.filter {
                            it.joints.size == countJoin
                        }
                        for (s in validGrids1) {
                            if (theBestScheme.total > s.total) {
                                theBestScheme = s
                            }
                        }
                    } else {
                        //否则取余量最小的下料方式
                        for (s in allGrids) {
                            // With an empty allGrids this loop compares nothing, so theBestScheme
                            // stays noScheme and the round ends at the check below.
                            if (theBestScheme.left > s.left) {
                                theBestScheme = s
                            }
                        }
                    }


                    //没有可用的下料方案，直接退出
                    if (theBestScheme === noScheme) {
                        break
                    }

                    // repeatLimit ends as the smallest of blank count ÷ pieces per scheme and
                    // material count ÷ pieces joined, using integer division, e.g. 10 blanks
                    // needed 3 at a time allow 3 repeats.
                    var repeatLimit: Int
                    repeatLimit = Int.MAX_VALUE

                    //按毛坯数量求该方案可重复的次数
                    for (mb in holderItem.blanks) {
                        for (mc in theBestScheme.cutList) {
                            if (mb.bianHao == mc.bianHao && mb.length == mc.length) {
                                repeatLimit = if (repeatLimit > mb.count / mc.count) {
                                    mb.count / mc.count
                                } else {
                                    repeatLimit
                                }
                            }
                        }
                    }


                    //统计拼接所用的各材料数量并记录接头
                    val mapNums = LinkedHashMap<String, Int>()
                    // Splitting jointInfo gives the piece lengths of the chosen combination;
                    // counting them shows how many of each stock length one repeat uses, and the
                    // same pass fills joints in order.
                    theBestScheme.jointInfo.split(",").forEachIndexed { index, ist ->
                        val tmpCt = mapNums[ist]
                        mapNums[ist] = if (tmpCt == null) 1 else tmpCt + 1
                        theBestScheme.joints[index] = ist.toInt()
                    }

                    //按材料数量限制重复次数
                    for (ms in restMaterials) {
                        for (curKgs in mapNums) {

                            if (curKgs.key != ms.length.toString()) {
                                continue
                            }
                            repeatLimit =
                                if (repeatLimit > ms.count / curKgs.value) {
                                    ms.count / curKgs.value
                                } else {
                                    repeatLimit
                                }
                        }
                    }
                    //缺少材料
                    if (repeatLimit == 0 || repeatLimit == Int.MAX_VALUE) {
                        // Int.MAX_VALUE means no blank or material matched the scheme, and 0 means
                        // some stock cannot cover even one repeat; either case aborts the whole
                        // computation with the joint_error1 message.
                        throw IllegalArgumentException(
                            ResourceHelper.getString2(R.string.joint_error1)
                        )
                    }

                    //扣除该切割方式消耗的毛坯
                    for (mb in holderItem.blanks) {
                        for (mc in theBestScheme.cutList) {
                            if (mb.bianHao == mc.bianHao && mb.length == mc.length) {
                                // Each matching blank loses per-repeat pieces × repeatLimit; the
                                // removal loop that follows scans from the end so removing an
                                // entry does not shift indices still to be visited.
                                mb.count -= mc.count * repeatLimit
                            }
                        }
                    }
                    for (i in holderItem.blanks.size - 1 downTo 0) {
                        if (holderItem.blanks[i].count == 0) {
                            holderItem.blanks.removeAt(i)
                        }
                    }
                    //扣除拼接消耗的材料
                    for (ms in restMaterials) {
                        val used = mapNums[ms.length.toString()]
                        if (used != null) {
                            // Materials are reduced the same way using the per-length counts from
                            // jointInfo, then zero-count entries are removed back to front.
                            ms.setCount(ms.count - used * repeatLimit)
                        }
                    }
                    for (i in restMaterials.size - 1 downTo 0) {
                        if (restMaterials[i].count == 0) {
                            restMaterials.removeAt(i)
                        }
                    }
                    // The chosen scheme records its repeat count and joins the results; the next
                    // round rebuilds combinations from the reduced stock and remaining blanks.
                    theBestScheme.repeatCount = repeatLimit
                    cutSchemes.add(theBestScheme)
                }

                //从原始方案集合中保留余量小于最小拼接长度的方案
                val msSchemes =
                    ArrayList<CutScheme>()
                // These are the schemes deducted from stock in step 1, returned unchanged ahead of
                // the newly computed ones.
                for (mt in restReadySchemes) {
                    if (mt.left < JointConfig.jointMinLength) {
                        msSchemes.add(mt)
                    }
                }

                //返回可使用的下料方式
                if (ComputeFlags.running) {
                    val rt = ArrayList<Any>()
                    rt.addAll(msSchemes)
                    rt.addAll(cutSchemes)
                    return rt
                }


                // A stop through ComputeFlags.running discards every result, including rounds that
                // had already finished.
                return null
            }

            9 -> {
                // Reads the first column of the next row as a long, or 0 when the cursor has no
                // further row.
                val cursor = o as Cursor
                return if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    0L
                }
            }

            // Type 10 never returns: the input must be a Throwable and becomes the cause of the
            // thrown CallbackException.
            10 -> throw CallbackException(
                "Timed out while trying to acquire the lock.",
                o as Throwable
            )

            // True when the cursor holds at least one row, regardless of its position.
            11 -> return (o as Cursor).count > 0

            12 -> {
                //拼接所有行的二进制块
                val cursor = o as Cursor
                // Two passes: the first collects each row's first-column blob and sums the sizes,
                // the second copies them in row order into one array of exactly that size; no rows
                // give an empty array.
                val blobs = ArrayList<ByteArray>()
                var totalSize = 0
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    blobs.add(blob)
                    totalSize += blob.size
                }
                val bytes = ByteArray(totalSize)
                var offset = 0
                for (i in blobs.indices) {
                    val blob = blobs[i]
                    System.arraycopy(blob, 0, bytes, offset, blob.size)
                    offset += blob.size
                }
                return bytes
            }

            // Type 19 and every unlisted type read column 0 at the cursor's current position
            // without moving it, so the caller must have placed the cursor on a row.
            19 -> return (o as Cursor).getLong(0)

            else -> return (o as Cursor).getLong(0)
        }
    }

    /**
     * Continuation for Play services tasks: type 6 ignores one status code, 15 and 16 always
     * return a completed task holding a token, 18 converts a TokenResult, and every other type
     * unwraps the result or throws a FirebaseFirestoreException.
     */
    override fun then(task: Task<Any?>): Any? {
        when(taskType) {
            6 -> {
                val exception = task.exception
                // Only an ApiStatusException with status 16 is swallowed; any other outcome goes
                // to task.result, which rethrows the failure when the task did not succeed.
                return if (exception is ApiStatusException && exception.statusCode == 16) {
                    // 状态码为 16 时只记录警告并忽略
                    Log.w(
                        "AuthUI",
                        "Could not disable auto-sign in, maybe there are no SmartLock accounts available?",
                        exception
                    )
                    null
                } else {
                    task.result
                }
            }

            15, 16 -> {
                // A failure does not fail the returned task: it is wrapped in a TimestampException
                // and carried inside the AppToken.
                val token = if (task.isSuccessful) {
                    AppToken.fromRawToken(task.result as RawToken)
                } else {
                    val exception: Exception = TimestampException(
                        task.exception!!.message,
                        task.exception
                    )
                    AppToken("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==", exception)
                }


                return Tasks.forResult(token)
            }
            18 -> {
                return if (task.isSuccessful) {
                    // Unlike 15 and 16, a failure here becomes a failed task holding the original
                    // exception.
                    Tasks.forResult((task.result as TokenResult).toToken())
                } else Tasks.forException<Any>(task.exception!!)
            }

            else -> {

                // On failure, call-status exceptions are first mapped through StatusMapper;
                // anything still not a FirebaseFirestoreException is wrapped with code UNKNOWN,
                // keeping the original as its cause.
                if (task.isSuccessful) {
                    return task.result
                } else {
                    var e = task.exception
                    if (e is CallStatusException) {
                        e = StatusMapper.exceptionFromStatus(e.status)
                    } else if (e is CallStatusRuntimeException) {
                        e = StatusMapper.exceptionFromStatus(e.status)
                    }
                    if (e is FirebaseFirestoreException) {
                        throw e
                    } else {
                        throw FirebaseFirestoreException(
                            e!!.message,
                            FirebaseFirestoreException.Code.UNKNOWN,
                            e
                        )
                    }
                }
            }
        }
    }

    override fun onChange(event: ChangeEvent) {
    }

    /**
     * Casts the value to a nullable Int, so null passes through to ErrorDemo.showErrorBody, while
     * any non-Int value fails with ClassCastException.
     */
    override fun accept(t: Any?) {
        ErrorDemo.showErrorBody(t as Int?)
    }

    override fun onComplete(task: Task<Void?>) {
        if (!task.isSuccessful) {
            Objects.toString(task.exception)
        }
    }

    /**
     * Only taskType 3 reacts, showing the logout failure toast; other types ignore the exception.
     */
    override fun onFailure(e: Exception) {
        when(taskType) {
            3->{
                //退出登录失败提示
                DensityUtils.showToast(R.string.logout_failed)
            }
        }
    }

    /**
     * Runs perform on the result whatever the taskType; a result that is not a SuccessAction fails
     * with ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        (result as SuccessAction).perform()
    }

}
