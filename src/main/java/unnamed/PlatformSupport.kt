/*
 * Bundles several unrelated platform helpers into one class, and its Byte kind picks behaviour at
 * run time. Kind 0 compares by identity and kind 21 centers children, while other kinds fall
 * through to structural equality and space-between layout. The same instance also builds TLS
 * socket adapters by walking a socket's class chain, reads window bounds and density, and reads
 * permission results from an activity result Intent. The companion holds the shared kind instances
 * and stateless helpers for hex and UTF-8 byte strings, cipher suite caching and share intents.
 * lookup and register both write the shared CipherSuiteTable.INSTANCES map.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import java.util.Objects
import javax.net.ssl.SSLSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

class PlatformSupport(@JvmField val kind: Byte) : HorizontalArrangement, VerticalArrangement, SocketAdapterFactory, SnapshotMutationPolicy, ColorProducer, NodeLookup,
    WindowMetricsCalculator, UnspecifiedDimension, ce0, c00, y72, oa1, ac, dc, ze2, xu {
    /**
     * The default kind 23 matches no case in equivalent, arrange or toString, so this instance
     * compares with equals, lays out with spaceBetween and prints the default Object string.
     */
    constructor() : this(23) {
        CapacityList(16)
        u81()
    }

    override fun spacing(): kotlin.Float {
        return 0.0f
    }

    override fun matchesSocket(
            socket: SSLSocket): Boolean {
        // Only the class name is checked, as a case-sensitive prefix, so any class in that package
        // or its subpackages matches, whatever its superclass.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.", false)
    }

    /**
     * Kind 0 compares by identity. Every other kind compares with equals.
     */
    override fun equivalent(first: Any?, second: Any?): kotlin.Boolean {
        return when (kind.toInt()) {
            0 -> first === second
            else -> first == second
        }
    }

    override fun color(): kotlin.Long {
        return ColorPacking.color(0.0f, 0.0f, 0.0f, 0.0f, ColorSpaces.Unspecified)
    }

    @Throws(NoSuchMethodException::class)
    override fun create(socket: SSLSocket): SocketAdapter {
        var socketClass: Class<*> = socket.javaClass
        val original = socketClass
        // Compares simpleName only, so a class named OpenSSLSocketImpl in any package stops the
        // walk. The walk starts at the socket's own class, so a socket that is itself
        // OpenSSLSocketImpl is used as is.
        while (!("OpenSSLSocketImpl" == socketClass.simpleName)) {
            // superclass is null once the walk passes Object, and then an AssertionError naming
            // the starting type is thrown instead of looping forever.
            socketClass = socketClass.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type " + original)
        }
        // The adapter is built on the matched ancestor, not on the socket's concrete class, so
        // every subclass of OpenSSLSocketImpl gets the same adapter class.
        return AndroidSocketAdapter(socketClass as Class<in SSLSocket>)
    }

    /**
     * Kind 21 uses Arrangement.center and all other kinds use Arrangement.spaceBetween. The last
     * flag is true for any direction other than Ltr, including null.
     */
    override fun arrange(scope: DensityProvider?, totalSize: kotlin.Int, sizes: kotlin.IntArray?, direction: LayoutDirection?, positions: kotlin.IntArray?) {
        val leftToRight = LayoutDirection.Ltr
        when (kind.toInt()) {
            21 -> if (direction === leftToRight) {
                Arrangement.center(totalSize, sizes, positions, false)
            } else {
                Arrangement.center(totalSize, sizes, positions, true)
            }

            else -> if (direction === leftToRight) {
                Arrangement.spaceBetween(totalSize, sizes, positions, false)
            } else {
                Arrangement.spaceBetween(totalSize, sizes, positions, true)
            }
        }
    }

    override fun findNode(): UiNode? {
        return null
    }

    override fun computeMetrics(context: Context, params: WindowCalcParams): WindowMetricsInfo {
        val systemService = context.getSystemService(WindowManager::class.java)
        val density = context.getResources().getDisplayMetrics().density
        // systemService!! throws NullPointerException when the context returns no WindowManager.
        // The bounds are those of the current window, and density is read separately from the
        // Resources display metrics.
        return WindowMetricsInfo(Objects.requireNonNull(systemService!!.getCurrentWindowMetrics().getBounds()), density)
    }

    /**
     * Same split as the horizontal arrange, but the layout is never reversed.
     */
    override fun arrange(scope: DensityProvider?, totalSize: kotlin.Int, sizes: kotlin.IntArray?, positions: kotlin.IntArray?) {
        when (kind.toInt()) {
            21 -> Arrangement.center(totalSize, sizes, positions, false)
            else -> Arrangement.spaceBetween(totalSize, sizes, positions, false)
        }
    }

    /**
     * NaN marks the unspecified value, and NaN never equals itself, so callers must test it with
     * isNaN rather than ==.
     */
    override fun unspecified(): kotlin.Float {
        return Float.NaN
    }

    /**
     * The Main-dispatcher task starts only after the IO block returns, and it gets that result
     * unchanged, null included. An exception in the IO block propagates here and skips the second
     * step.
     */
    suspend fun runWithUri(context: Context, primaryText: String, secondaryText: String, source: String) {
        // Resolve the Uri on one dispatcher, then hand it over on the other
        val uri = withContext(Dispatchers.IO, BriefAssetWorker(source, context, null, 3) as suspend CoroutineScope.() -> Any?) as Uri?
        withContext(Dispatchers.Main, ContextUriTask(context, primaryText, secondaryText, uri, null) as suspend CoroutineScope.() -> Any?)
    }

    /**
     * Synchronized because CipherSuiteTable.INSTANCES is a shared cache. A miss retries with the
     * other prefix, so TLS_X can resolve to a cached SSL_X suite, which is then also cached under
     * TLS_X.
     */
    @Synchronized
    fun lookup(s: String): CipherSuiteTable {
        val suites = CipherSuiteTable.INSTANCES
        var suite = suites.get(s)
        if (suite == null) {
            // Example: a miss on TLS_RSA_FOO looks up SSL_RSA_FOO. A name with neither prefix
            // looks itself up again, which misses again, so a new table is built.
            val alias = suites.get(
                if (s.startsWith(
                        "TLS_",
                        false
                    )
                ) "SSL_" + s.substring(4) else if (s.startsWith(
                        "SSL_",
                        false
                    )
                ) "TLS_" + s.substring(4) else s
            )
            // When the alias also misses, the new CipherSuiteTable is built from s itself, not
            // from the alias name.
            suite = alias ?: CipherSuiteTable(s)
            suites.put(s, suite)
        }

        return suite
    }

    fun parseResult(intent: Intent?, resultCode: kotlin.Int): kotlin.Boolean? {
        // -1 is Activity.RESULT_OK. Any other code or a null intent gives false, so this never
        // returns null despite the nullable return type.
        if (intent != null && resultCode == -1) {
            val grantResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            var granted = false
            if (grantResults != null) {
                val length = grantResults.size
                var index = 0
                while (true) {
                    if (index >= length) {
                        break
                    }
                    // 0 is PackageManager.PERMISSION_GRANTED, so one granted entry is enough.
                    // Example: results [-1, 0] return true at index 1, and an empty or missing
                    // array returns false.
                    if (grantResults.get(index) == 0) {
                        granted = true
                        break
                    }

                    index++
                }
            }

            return granted
        }

        return false
    }

    public override fun toString(): String {
        // Only five kinds have names. Kind 22 prints SpaceBetween, but arrange uses spaceBetween
        // for every kind except 21, so most kinds that lay out that way print the default string.
        return when (kind.toInt()) {
            0 -> "ReferentialEqualityPolicy"
            7 -> "StructuralEqualityPolicy"
            21 -> "Arrangement#Center"
            22 -> "Arrangement#SpaceBetween"
            29 -> "Empty"
            else -> super.toString()
        }
    }


    companion object {
        /**
         * These are shared instances for kinds 0 through 11. toString names kinds 0 and 7 as
         * equality policies. DEFAULT is a separate pl2 instance, not a PlatformSupport.
         */
        @JvmField
        val REFERENTIAL_EQUALITY: PlatformSupport = PlatformSupport(0)
        @JvmField
        val KIND_ONE: PlatformSupport = PlatformSupport(1)
        @JvmField
        val KIND_TWO: PlatformSupport = PlatformSupport(2)
        @JvmField
        val KIND_THREE: PlatformSupport = PlatformSupport(3)
        @JvmField
        val KIND_FOUR: PlatformSupport = PlatformSupport(4)
        @JvmField
        val KIND_FIVE: PlatformSupport = PlatformSupport(5)
        @JvmField
        val KIND_SIX: PlatformSupport = PlatformSupport(6)
        @JvmField
        val STRUCTURAL_EQUALITY: PlatformSupport = PlatformSupport(7)
        @JvmField
        val KIND_EIGHT: PlatformSupport = PlatformSupport(8)
        @JvmField
        val KIND_NINE: PlatformSupport = PlatformSupport(9)
        @JvmField
        val KIND_TEN: PlatformSupport = PlatformSupport(10)
        @JvmField
        val KIND_ELEVEN: PlatformSupport = PlatformSupport(11)
        @JvmField
        val DEFAULT: pl2 = pl2()

        @JvmStatic
        fun decodeHex(s: String): ByteStringData? {
            // Odd lengths are logged and give null. An empty string has even length and gives an
            // empty ByteStringData.
            if (s.length % 2 == 0) {
                val size = s.length / 2
                val bs = ByteArray(size)
                for (index in 0 until size) {
                    // Each output byte takes the two characters at offset index*2. Example: digit
                    // values 10 and 1 give (10 shl 4) + 1 = 161, which toByte stores as -95.
                    val offset = index shl 1
                    val high = HexDigits.decodeHexDigit(s.get(offset)) shl 4
                    bs[index] = (HexDigits.decodeHexDigit(s.get(offset + 1)) + high).toByte()
                }

                return ByteStringData(bs)
            }

            Logger.warn("Unexpected hex string: " + s)
            return null
        }

        @JvmStatic
        fun encodeUtf8(value: String): ByteStringData {
            val bytes = ByteStringData(Objects.requireNonNull(value.toByteArray(Charsets.UTF_8)))
            // The source string is kept in utf8 next to the encoded bytes.
            bytes.utf8 = value
            return bytes
        }

        /**
         * Unlike lookup, this replaces whatever CipherSuiteTable.INSTANCES held for s.
         */
        @JvmStatic
        fun register(s: String): CipherSuiteTable {
            val suite: CipherSuiteTable = CipherSuiteTable(s)
            CipherSuiteTable.INSTANCES.put(s, suite)
            return suite
        }

        @JvmStatic
        fun copyOf(bs: ByteArray): ByteStringData {
            val empty = ByteStringData.EMPTY
            val length = bs.size
            OffsetChecks.checkOffsetAndCount(bs.size.toLong(), 0L, length.toLong())
            // copyOfRange makes a new array, so later writes to bs do not reach the returned
            // ByteStringData.
            return ByteStringData(
                bs.copyOfRange(
                    0,
                    length
                )
            )
        }

        @JvmStatic
        fun share(context: Context, text: String?, uri: Uri?) {
            val intent = Intent("android.intent.action.SEND")
            if (uri != null) {
                // With a Uri, the payload is sent as a JPEG stream with the text as an extra. Flag
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, so the chosen app can read the Uri.
                intent.setType("image/jpeg")
                intent.putExtra("android.intent.extra.STREAM", uri)
                intent.putExtra("android.intent.extra.TEXT", text)
                intent.addFlags(1)
            } else {
                // Without a Uri only the text is shared, and no read-permission flag is added.
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", text)
            }

            context.startActivity(Intent.createChooser(intent, null))
        }

        /**
         * Example: joinLines("a", "b") gives a, a newline, then b. joinLines("  ", "b") gives just
         * b, since whitespace-only text counts as blank.
         */
        @JvmStatic
        fun joinLines(first: String, second: String): String {
            // When first is blank, second is returned on its own, with no newline.
            return if (first.isBlank()) second else (
                first +
                "\n" +
                second
            )
        }
    }


}
