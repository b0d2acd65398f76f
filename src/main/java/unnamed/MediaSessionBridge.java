/*
 * Packs many unrelated roles into one class: a byte kind picks the role, and two untyped slots,
 * primary and secondary, hold that role's state as filled in by the matching constructor. Each
 * method casts the slots to the types its role needs, so it works only on an instance built for
 * that role. For example, the session methods expect a MediaSessionImpl in primary, and the bitmap
 * methods expect a loader in primary and the last request in secondary. Several roles use
 * secondary as a lazily filled cache. Only kind 27 changes toString.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.Rating;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.LoadEventInfo;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class MediaSessionBridge implements lo, BitmapLoader, ByteSocket, ValueFlow, dk2, ItemSource {
    /**
     * Role-dependent first slot. Its type is fixed by the constructor that set kind, and methods
     * cast it without checking kind.
     */
    public Object primary;
    /**
     * Second slot, often a companion object or cache. Several methods replace it at run time, so
     * it may no longer hold what the constructor stored.
     */
    public Object secondary;
    /**
     * Role selector. Only toString reads it; every other method relies on the caller using an
     * instance of the right role.
     */
    public byte kind;

    /**
     * Kind 18 wraps a false flag and the context in StateHolder objects. Every other kind keeps
     * the application context, or null when context is null, which getOffloadPreferences treats as
     * no variable-rate support.
     */
    public MediaSessionBridge(Context context, byte type) {
        this.kind = type;
        switch (type) {
            case 18:
                this.primary = new StateHolder(Boolean.FALSE);
                this.secondary = new StateHolder(context);
                break;
            default:
                this.primary = context == null ? null : context.getApplicationContext();
                break;
        }
    }

    /**
     * Allocates empty state per role. Kind 10 gets the pending set used by enqueueLoad and
     * failAllCallbacks, 12 two zero counters, 14 a listener map with an empty config for
     * applyConfig, 22 a false flag, 25 the 16-slot node vector used by sortAndDispatchNodes, and
     * 29 two insertion-ordered maps. Unmatched kinds get a 500-byte direct buffer.
     */
    public MediaSessionBridge(byte type) {
        this.kind = type;
        switch (type) {
            case 10:
                this.primary = new HashSet();
                break;
            case 12:
                this.primary = new IntBox(0);
                this.secondary = new IntBox(0);
                break;
            case 14:
                this.primary = new HashMap();
                this.secondary = KeyValueConfig.EMPTY;
                break;
            case 22:
                this.primary = new StateHolder(Boolean.FALSE);
                break;
            case 24:
                this.primary = new u81();
                this.secondary = new u81();
                break;
            case 25:
                this.primary = new MutableVector(new LayoutNode[16]);
                break;
            case 29:
                this.primary = new LinkedHashMap();
                this.secondary = new LinkedHashMap();
                break;
            default:
                this.primary = ByteBuffer.allocateDirect(500);
                break;
        }
    }

    /**
     * Builds the session role as kind 0, with a MediaSessionImpl in primary and a
     * MediaControllerCompat in secondary. An empty or null tag is rejected before anything is
     * created.
     */
    public MediaSessionBridge(Context context, String tag, Bundle bundle) {
        this.kind = 0;
        if (TextUtils.isEmpty(tag)) {
            Logger.illegalArgument("tag must not be null or empty");
            // If Logger.illegalArgument returns normally, throw null still ends construction with
            // a NullPointerException.
            throw null;
        }
        int i = Build.VERSION.SDK_INT;
        Intent mbrIntent = new Intent("android.intent.action.MEDIA_BUTTON");
        mbrIntent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        // The query is limited to this app's own package. Only exactly one match yields a
        // receiver; zero or several matches leave the session without a media button
        // PendingIntent.
        List<ResolveInfo> resInfos = pm.queryBroadcastReceivers(mbrIntent, 0);
        ResolveInfo resInfo = null;
        if (resInfos.size() == 1) {
            resInfo = resInfos.get(0);
        } else if (resInfos.size() > 1) {
            Log.w("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
        }
        ComponentName mbrComponent = resInfo == null ? null : new ComponentName(resInfo.activityInfo.packageName, resInfo.activityInfo.name);
        PendingIntent mbrIntent_pi = null;
        if (mbrComponent == null) {
            Log.i("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
        } else {
            Intent comp = new Intent("android.intent.action.MEDIA_BUTTON");
            comp.setComponent(mbrComponent);
            mbrIntent_pi = PendingIntent.getBroadcast(context, 0, comp, 33554432);
        }
        MediaSessionImpl impl;
        // On API 37 and later the NewerMediaSessionImpl variant is used. Both variants are handled
        // through the MediaSessionImpl type and expose the platform session as impl.session.
        if (Build.VERSION.SDK_INT >= 37) {
            impl = new NewerMediaSessionImpl(context, tag, bundle);
        } else {
            impl = new MediaSessionImpl(context, tag, bundle);
        }
        // primary must be set before setCallback, because setCallback reads the implementation
        // from it.
        this.primary = impl;
        SessionCallback cb = new DefaultSessionCallback();
        Looper looper = Looper.myLooper();
        // Callbacks are delivered on the constructing thread's looper, falling back to the main
        // looper when that thread has none.
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        setCallback(cb, handler);
        impl.session.setMediaButtonReceiver(mbrIntent_pi);
        // The controller is created last, after callback and receiver are set, and is handed this
        // fully built bridge.
        this.secondary = new MediaControllerCompat(context, this);
    }

    /**
     * Kind 13 wraps the exchange's socket source and sink; getSource and getSink return these two
     * wrappers. The -1L and true arguments go unchanged to both.
     */
    public MediaSessionBridge(Exchange upload) {
        this.kind = 13;
        ExchangeCodec config = upload.codec;
        this.primary = new ExchangeSource(upload, config.getSocket().getSource(), -1L, true);
        this.secondary = new ExchangeSink(upload, config.getSocket().getSink(), -1L, true);
    }

    /**
     * Kind 27 is a log line: tag in primary, text in secondary, printed by toString.
     * context.getClass() throws on a null context before tag() is called.
     */
    public MediaSessionBridge(TaggedContext context, String message) {
        this.kind = 27;
        context.getClass();
        Object tag = context.tag();
        this.primary = tag;
        this.secondary = message;
    }

    public MediaSessionBridge(LayoutNode nodeCoordinator, PaddingValues paddingValues) {
        this.kind = 17;
        this.primary = nodeCoordinator;
        this.secondary = new StateHolder(paddingValues);
    }

    /**
     * Generic one-slot form; the caller chooses kind and must pass what that role's methods cast
     * primary to.
     */
    public MediaSessionBridge(Object primary, byte kind_) {
        this.kind = kind_;
        this.primary = primary;
    }

    /**
     * Generic two-slot form for roles that take two given objects, with kind chosen by the caller.
     */
    public MediaSessionBridge(Object loader, Object tracks, byte kind_) {
        this.kind = kind_;
        this.primary = loader;
        this.secondary = tracks;
    }

    /**
     * Like the message constructor, but the text is formatted eagerly, so a bad format string
     * throws here rather than in toString.
     */
    public MediaSessionBridge(TaggedContext context, String format, Object[] args) {
        this.kind = 27;
        context.getClass();
        this.primary = context.tag();
        this.secondary = String.format(format, args);
    }

    /**
     * Kind 11 stores its argument in secondary only; primary stays null.
     */
    public MediaSessionBridge(DefaultVideoSink loadEventInfo) {
        this.kind = 11;
        this.secondary = loadEventInfo;
    }

    /**
     * Leaves both slots null; the boolean argument is not used.
     */
    public MediaSessionBridge(byte kind_, boolean loadTaskId) {
        this.kind = kind_;
    }

    /**
     * Kind 4 HTTP role: the client goes in primary and the base address in secondary, read by
     * fetchJourneyBrief and detectAudioType.
     */
    public MediaSessionBridge(OkHttpClient loader) {
        this.kind = 4;
        this.primary = loader;
        this.secondary = "https://service.example";
    }

    public MediaSessionBridge(f81 value) {
        // Runs the kind 22 constructor first, which puts a false flag in primary, then stores the
        // wrapped value in secondary.
        this((byte) 22);
        this.secondary = new StateHolder(value);
        new StateHolder(value);
    }

    /**
     * Kind 8 keeps the crypto info with a pattern of 0 encrypted and 0 skipped blocks.
     */
    public MediaSessionBridge(MediaCodec.CryptoInfo cryptoInfo) {
        this.kind = 8;
        this.primary = cryptoInfo;
        this.secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    /**
     * Returns a new config holding only the entries whose key is in keys; metaData itself is not
     * modified. For example, entries {a, b} with keys [b, c] give {b}. A key that is not a String
     * fails the cast with ClassCastException.
     */
    public static KeyValueConfig filterByKeys(KeyValueConfig metaData, List keys) {
        Map originalMap = new HashMap(metaData.entries);
        Set keysToKeep = new HashSet(keys);
        Iterator it = ((HashMap) originalMap).keySet().iterator();
        while (it.hasNext()) {
            Object key = it.next();
            if (!keysToKeep.contains((String) key)) it.remove();
        }
        return new KeyValueConfig(originalMap);
    }

    /**
     * Every track with a == 1 overwrites secondary, so the last match wins. If its conversion
     * throws TrackBuildException, secondary becomes null.
     */
    public final void convertTracks(ArrayList tracks) {
        int size = tracks.size();
        for (int i = 0; i < size; i++) {
            if (((TrackDescription) tracks.get(i)).trackType == 1) {
                DescribedTrack track = null;
                TrackDescription trackInfo = (TrackDescription) tracks.get(i);
                try {
                    track = new DescribedTrack(trackInfo);
                } catch (TrackBuildException e) {
                }
                this.secondary = track;
            }
        }
    }

    @Override
    public final List getItems(Integer inQueue) {
        // primary is asked with a null argument; inQueue is only used when building the prepended
        // entry.
        List mediaItems = ((ItemSource) this.primary).getItems(null);
        ItemQueue queueMgr = (ItemQueue) this.secondary;
        // A negative current index leaves the list from primary unchanged.
        if (queueMgr.currentIndex < 0) return mediaItems;
        // Prepends one entry for the current queue item. With currentIndex 2 and primary giving
        // [x, y], the result is [entry for item 2, x, y].
        return CollectionsKt.plus(CurrentItemList.of(queueMgr, inQueue, queueMgr.currentIndex, queueMgr.itemAt(queueMgr.items, queueMgr.currentIndex)), mediaItems);
    }

    public final void postDeferred(FrameTask frame) {
        // Empty block: only acquires and releases the frame's monitor.
        synchronized (frame) {
        }
        // With no handler in primary the frame is never posted and nothing else happens.
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            // The frame is handled later on the handler's thread through KindRunnable with
            // selector 1.
            handler.post(new KindRunnable(this, frame, (byte) 1));
        }
    }

    @Override
    public final boolean hasItems() {
        return ((ItemSource) this.primary).hasItems();
    }

    @Override
    public final ListenableFuture<Bitmap> decodeBitmap(byte[] data) {
        // Single-entry cache: only the latest request is remembered, and byte keys are compared by
        // content, not identity.
        BitmapRequest cached = (BitmapRequest) this.secondary;
        if (cached != null) {
            byte[] key = (byte[]) cached.keyData;
            if (key != null && Arrays.equals(key, data)) {
                ListenableFuture<Bitmap> result = (ListenableFuture<Bitmap>) ((BitmapRequest) this.secondary).result;
                result.getClass();
                return result;
            }
        }
        ListenableFuture<Bitmap> result = ((BitmapLoader) this.primary).decodeBitmap(data);
        // The new request replaces the cached one before its future completes, so a later failure
        // of that future is still returned for the same bytes.
        this.secondary = new BitmapRequest(data, result);
        return result;
    }

    @Override
    public final Object collect(ValueCollector block, Continuation completion) {
        // A new holder is created per collect call and handed to the CellCollector, so separate
        // collections do not share it.
        ValueRef flowCollector = new ValueRef();
        Object collectResult = ((SessionFlow) this.primary).collect(new CellCollector(flowCollector, block, (ao1) this.secondary), completion);
        // A suspension marker is passed through untouched; only a completed collect maps to Unit.INSTANCE.
        if (collectResult == CoroutineSingletons.COROUTINE_SUSPENDED) return collectResult;
        return Unit.INSTANCE;
    }

    public final void sortAndDispatchNodes() {
        MutableVector nodes = (MutableVector) this.primary;
        // Only the live range [0, size) is sorted. Dispatch then walks the sorted copy from its
        // end, so the last element in sort order is handled first.
        Arrays.sort(nodes.content, 0, nodes.size, DepthComparator.COMPARATOR);

        int count = nodes.size;
        LayoutNode[] buffer = (LayoutNode[]) this.secondary;

        if (buffer == null || buffer.length < count) {
            // The scratch buffer grows to max(16, count). For example, 20 nodes with a 16-slot
            // buffer allocate a new 20-slot buffer, while 5 nodes reuse the old one.
            buffer = new LayoutNode[Math.max(16, count)];
        }

        // While the buffer is in use secondary is null, so a nested call during dispatch allocates
        // its own buffer instead of overwriting this one.
        this.secondary = null;

        for (int i = 0; i < count; i++) {
            buffer[i] = (LayoutNode) nodes.content[i];
        }

        // The vector is emptied before dispatch, so nodes added during dispatch stay queued for a
        // later call.
        nodes.clear();

        for (int i = count - 1; i >= 0; i--) {
            LayoutNode node = buffer[i];
            node.getClass();

            if (node.needsOnPositionedDispatch) {
                propagateDirtyNodes(node);
            }

            // Each slot is nulled after use, so the retained buffer keeps no node references.
            buffer[i] = null;
        }

        this.secondary = buffer;
    }

    /**
     * Performs a blocking GET on the calling thread. A non-success status becomes
     * IOException("HTTP <code>"). The response is closed on both the success and the failure path,
     * and any failure is rethrown unchecked through sneakyThrow.
     */
    public final BriefResult fetchJourneyBrief(String input) {
        try {
            Request.Builder requestBuilder = new Request.Builder();
            String baseUrl = (String) this.secondary;
            // trimEnd strips every trailing '/', so a base address with or without a trailing
            // slash yields the same URL.
            requestBuilder.url(StringsKt.trimEnd(baseUrl, '/') + "/eco-journey/brief/");
            Request request = requestBuilder.build();
            OkHttpClient client = (OkHttpClient) this.primary;
            Response response = client.newCall(request).execute();
            BriefResult brief;
            try {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                kotlin.text.Regex codec = BriefParser.DATE_PATTERN;
                // The body string, the caller's input and the base address are all handed to
                // BriefParser.parseBrief.
                brief = BriefParser.parseBrief(response.body().string(), input, baseUrl);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(response, e);
                }
            }
            response.close();
            return brief;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Recursively visits node and all its descendants. A node with attachCount of 0 or less
     * returns at once, leaving its flag and subtree untouched. An idle, placed, non-deactivated
     * node with no pending measure or layout calls onGloballyPositioned on each modifier node
     * carrying kind bit 256.
     */
    public static void propagateDirtyNodes(LayoutNode node) {
        if (node.attachCount <= 0) return;

        NodeLayoutState state = node.layoutDelegate.layoutState;
        if (state == NodeLayoutState.Idle && !node.getMeasurePending() && !node.getLayoutPending() && !node.isDeactivated && node.isPlaced()) {
            ModifierNode cur = node.nodes.head;
            // aggregateChildKindSet summarizes the remaining chain: if bit 256 is absent there, no
            // later node needs dispatch and the scan is skipped or stopped.
            if ((cur.aggregateChildKindSet & 256) != 0) {
                while (cur != null) {
                    if ((cur.kindSet & 256) != 0) {
                        MutableVector stack = null;

                        ModifierNode visiting = cur;

                        // Depth-first walk of delegates without recursion. The stack is created
                        // only when a delegating node has two or more matching children.
                        while (visiting != null) {
                            if (visiting instanceof GloballyPositionedNode) {
                                GloballyPositionedNode positionedNode = (GloballyPositionedNode) visiting;
                                positionedNode.onGloballyPositioned(UiNode.requireCoordinator(positionedNode, 256));
                            } else if ((visiting.kindSet & 256) != 0 && visiting instanceof DelegatingNode) {
                                DelegatingNode delegatingNode = (DelegatingNode) visiting;
                                ModifierNode child = delegatingNode.delegate;

                                int childCount = 0;
                                while (child != null) {
                                    if ((child.kindSet & 256) != 0) {
                                        // The first match becomes the next node to visit. At the
                                        // second match that first match is moved onto the stack as
                                        // well, so matching children A, B and C are all pushed and
                                        // visiting ends up null.
                                        if (++childCount == 1) {
                                            visiting = child;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new ModifierNode[16]);
                                            }

                                            if (visiting != null) {
                                                stack.add(visiting);
                                                visiting = null;
                                            }

                                            stack.add(child);
                                        }
                                    }

                                    child = child.next;
                                }

                                // With exactly one match the loop goes straight to that child
                                // without touching the stack.
                                if (childCount == 1) continue;
                            }

                            // UiNode.pop supplies the next pending node from the stack; the inner
                            // loop ends once it yields null.
                            visiting = UiNode.pop(stack);
                        }
                    }

                    if ((cur.aggregateChildKindSet & 256) == 0) break;
                    cur = cur.next;
                }
            }
        }

        // The flag is cleared even when nothing was dispatched, for example while layout is
        // pending. Every child is then processed regardless of its own flag.
        node.needsOnPositionedDispatch = false;

        MutableVector children = node.getChildren();
        Object[] items = children.content;
        int invalidate = children.size;
        for (int i = 0; i < invalidate; i++) {
            propagateDirtyNodes((LayoutNode) items[i]);
        }
    }

    @Override
    public final ByteSource getSource() {
        return (ExchangeSource) this.primary;
    }

    @Override
    public final ByteSink getSink() {
        return (ExchangeSink) this.secondary;
    }

    /**
     * Each failed step returns DEFAULT_UNSUPPORTED. Otherwise the support level is derived from
     * the platform's direct-playback query on API 33 and later, or its offload query on API 31–32.
     */
    public final AudioOffloadSupport getOffloadPreferences(TrackFormat format, AudioAttributes audioAttributes) {
        format.getClass();
        audioAttributes.getClass();
        int sampleRate = format.sampleRate;
        // -1 marks an unknown sample rate; DEFAULT_UNSUPPORTED is returned.
        if (sampleRate == -1) {
            return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        }
        Context context = (Context) this.primary;
        // The variable-rate answer is queried once and cached as a Boolean in secondary. A null
        // context caches false.
        Boolean cached = (Boolean) this.secondary;
        boolean isVbrSupported;
        if (cached != null) {
            isVbrSupported = cached;
        } else {
            boolean supported;
            if (context == null) {
                supported = false;
            } else {
                String parameters = context.getSystemService(AudioManager.class).getParameters("offloadVariableRateSupported");
                supported = parameters != null && parameters.equals("offloadVariableRateSupported=1");
            }
            Boolean supportedObj = supported;
            this.secondary = supported;
            isVbrSupported = supportedObj;
        }
        String mime = format.sampleMimeType;
        mime.getClass();
        // An encoding of 0 means no audio encoding matches the MIME type and codecs.
        int encoding = MimeTypes.getEncoding(mime, format.codecs);
        if (encoding == 0) return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        int sdk = Build.VERSION.SDK_INT;
        // Encodings introduced after the running API level are rejected.
        if (sdk < Util.getApiLevelThatAudioFormatIntroducedAudioEncoding(encoding)) {
            return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        }
        int channels = format.channelMask;
        // A channel mask of -1 falls back to one derived from the channel count. A result of 0
        // means none could be derived.
        if (channels == -1) {
            channels = Util.getAudioTrackChannelConfig(format.channelCount);
        }
        if (channels == 0) return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        AudioFormat nativeFormat;
        try {
            nativeFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channels).setEncoding(encoding).build();
        } catch (IllegalArgumentException e) {
            return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        }

        if (sdk >= 33) {
            int directRouteSupport = AudioManager.getDirectPlaybackSupport(nativeFormat, audioAttributes.getAudioAttributesV21().audioAttributes);
            // Bit 0 must be set for any support, and gapless needs both low bits. For example, a
            // result of 1 gives format-only support, while 3 adds gapless.
            if ((directRouteSupport & 1) == 0) return AudioOffloadSupport.DEFAULT_UNSUPPORTED;

            AudioOffloadSupportBuilder builder = new AudioOffloadSupportBuilder();
            builder.isFormatSupported = true;
            builder.isGaplessSupported = (directRouteSupport & 3) == 3;
            builder.isSpeedChangeSupported = isVbrSupported;
            return builder.build();
        }

        // getPlaybackOffloadSupport is there from API 31 on; before it, offload is not offered.
        if (sdk < 31) return AudioOffloadSupport.DEFAULT_UNSUPPORTED;
        int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(nativeFormat, audioAttributes.getAudioAttributesV21().audioAttributes);
        // 0 from the offload query means not supported; any other value counts as supported.
        if (playbackOffloadSupport == 0) return AudioOffloadSupport.DEFAULT_UNSUPPORTED;

        AudioOffloadSupportBuilder builder = new AudioOffloadSupportBuilder();
        builder.isFormatSupported = true;
        builder.isGaplessSupported = sdk > 32 && playbackOffloadSupport == 2;
        builder.isSpeedChangeSupported = isVbrSupported;
        return builder.build();
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmap(Uri uri) {
        // Same single-entry cache as decodeBitmap, but keyed by Uri equality.
        BitmapRequest cached = (BitmapRequest) this.secondary;
        if (cached != null) {
            Uri key = (Uri) cached.keyUri;
            if (key != null && key.equals(uri)) {
                ListenableFuture<Bitmap> result = (ListenableFuture<Bitmap>) ((BitmapRequest) this.secondary).result;
                result.getClass();
                return result;
            }
        }
        ListenableFuture<Bitmap> result = ((BitmapLoader) this.primary).loadBitmap(uri);
        this.secondary = new BitmapRequest(uri, result);
        return result;
    }

    @Override
    public final ListenableFuture<Bitmap> loadBitmapFromMetadata(androidx.media3.common.MediaMetadata metadata) {
        // A hit is checked first against the cached Uri versus the artwork URI, then against
        // cached bytes versus the artwork data compared by content.
        BitmapRequest cached = (BitmapRequest) this.secondary;
        if (cached != null) {
            Uri key = (Uri) cached.keyUri;
            if (key != null && key.equals(metadata.artworkUri)) {
                ListenableFuture<Bitmap> result = (ListenableFuture<Bitmap>) ((BitmapRequest) this.secondary).result;
                result.getClass();
                return result;
            } else {
                byte[] key2 = (byte[]) cached.keyData;
                if (key2 != null && Arrays.equals(key2, metadata.artworkData)) {
                    ListenableFuture<Bitmap> result = (ListenableFuture<Bitmap>) ((BitmapRequest) this.secondary).result;
                    result.getClass();
                    return result;
                }
            }
        }

        ListenableFuture<Bitmap> result = ((BitmapLoader) this.primary).loadBitmapFromMetadata(metadata);
        // A null future from the loader is passed through without touching the cache, so the
        // previous entry stays.
        if (result == null) {
            return null;
        }
        // The entry is keyed from the whole metadata; BitmapRequest determines which of keyUri and
        // keyData it fills.
        this.secondary = new BitmapRequest(metadata, result);
        return result;
    }

    public final RemoteUserInfoHolder getCallingClientInfo() {
        // Reads the controller currently being served by the platform session, then copies its
        // pid, uid and package into a new holder.
        MediaSessionManager.RemoteUserInfo userInfo =
                ((MediaSessionImpl) this.primary).session.getCurrentControllerInfo();
        RemoteUserInfoHolder forHistory = new RemoteUserInfoHolder();
        String packageName = userInfo.getPackageName();
        if (packageName == null) {
            throw new NullPointerException("package shouldn't be null");
        }
        // An empty package name goes to Logger.illegalArgument, and null is returned if that call
        // comes back.
        if (TextUtils.isEmpty(packageName)) {
            Logger.illegalArgument("packageName should be nonempty");
            return null;
        }
        String packageName2 = userInfo.getPackageName();
        int pid = userInfo.getPid();
        int uid = userInfo.getUid();
        forHistory.currentClient = new RemoteClientInfo(pid, uid, packageName2);
        return forHistory;
    }

    public final PaddingValues getLazyValue() {
        return (PaddingValues) ((StateHolder) this.secondary).getValue();
    }

    public final AutofillManager getAutofillManager() {
        // The manager is cached in secondary after the first successful lookup. A missing service
        // goes to Logger.illegalState and returns null without caching, so the next call looks it
        // up again.
        AutofillManager current = (AutofillManager) this.secondary;
        if (current == null) {
            AutofillManager autofillManager = ((Context) this.primary).getSystemService(AutofillManager.class);
            if (autofillManager == null) {
                Logger.illegalState("Could not locate AutofillManager from context");
                return null;
            } else {
                this.secondary = autofillManager;
                return autofillManager;
            }
        }
        return current;
    }

    public final boolean hasPermission(RemoteClientInfo callingInfo, String permission) {
        int pid = callingInfo.pid;
        Context context = (Context) this.primary;
        // With a negative pid the check goes by package name; otherwise it goes by pid and uid. In
        // both cases 0 is PackageManager.PERMISSION_GRANTED.
        if (pid < 0) {
            return context.getPackageManager().checkPermission(permission, callingInfo.packageName) == 0;
        } else {
            return context.checkPermission(permission, pid, callingInfo.uid) == 0;
        }
    }

    public final AutofillId createAutofillId(long id) {
        // The capture session in primary creates a child id under the autofill id of the view in
        // secondary.
        return ((ContentCaptureSession) this.primary).newAutofillId(((View) this.secondary).getAutofillId(), id);
    }

    public final void notifyViewVisibility(View view, int viewId, boolean isEnabled) {
        // Throws NullPointerException when getAutofillManager returns null.
        getAutofillManager().notifyViewVisibilityChanged(view, viewId, isEnabled);
    }

    public final void applyConfig(KeyValueConfig newConfig) {
        // Iterates over a copy of the listener map, so the loop is not affected by changes to the
        // original map.
        Map listenerMap = new HashMap((HashMap) this.primary);
        Iterator it = listenerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                List keys = (List) entry.getValue();
                KeyValueConfig cached = (KeyValueConfig) this.secondary;

                // Old and new configs are compared only on the keys this entry lists. Differences
                // in other keys do not matter here.
                KeyValueConfig mappedCurrent = filterByKeys(cached, keys);
                KeyValueConfig mappedNew = filterByKeys(newConfig, keys);

                if (!mappedNew.equals(mappedCurrent)) {
                    throw null;
                }
            } else {
                // The first entry with a non-null key calls the helper and returns before
                // secondary is updated.
                KeyedListenerHelper.a();
                return;
            }
        }
        // The new config is stored only when the loop finishes without returning or throwing.
        this.secondary = newConfig;
    }

    public final void failAllCallbacks(Exception exception, boolean cancellation) {
        // The in-flight slot and the set are both emptied before any session is notified, so a
        // session that re-enqueues from onError starts a fresh provisioning run.
        this.secondary = null;
        HashSet loadingCallbacks = (HashSet) this.primary;
        List ordered = List.copyOf(loadingCallbacks);
        loadingCallbacks.clear();

        ListIterator it = ordered.listIterator(0);
        while (it.hasNext()) {
            DefaultDrmSession key = (DefaultDrmSession) it.next();
            key.getClass();
            // Each session gets error code 1 when cancellation is true and 3 otherwise.
            key.onError(exception, cancellation ? 1 : 3);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 27:
                // For example, tag Net and text timeout give "<Net>: timeout".
                return "<" + ((String) this.primary) + ">: " + ((String) this.secondary);
            default:
                return super.toString();
        }
    }

    /**
     * Fetches at most the first 64 bytes through a derived client with 8-second connect, read and
     * write timeouts; newBuilder leaves the client in primary unchanged. Returns UNKNOWN on
     * IOException or on a status other than 200 or 206, AUDIO on a recognized header, and
     * NOT_AUDIO otherwise.
     */
    public final AudioProbeResult detectAudioType(String str) {
        AudioProbeResult result = AudioProbeResult.UNKNOWN;
        str.getClass();
        OkHttpClient client_ = (OkHttpClient) this.primary;
        OkHttpClient.Builder builder = client_.newBuilder();

        TimeUnit tu = TimeUnit.SECONDS;
        tu.getClass();
        builder.connectTimeout(8L, tu);

        tu.getClass();
        builder.readTimeout(8L, tu);

        tu.getClass();
        builder.writeTimeout(8L, tu);

        OkHttpClient trimmed = builder.build();
        Request.Builder rb = new Request.Builder();
        rb.url(str);
        rb.header("Range", "bytes=0-63");
        rb.header("Accept", "audio/mpeg,*/*");

        Request req = rb.build();
        Call call = trimmed.newCall(req);
        try {
            Response resp = call.execute();
            int code = resp.code();
            try {
                if (code != 200 && code != 206) return result;

                byte[] bytes = resp.body().bytes();
                // Fewer than two bytes cannot hold either signature checked below.
                if (bytes.length < 2) return AudioProbeResult.NOT_AUDIO;
                // "ID3" tag header
                if (bytes.length >= 3 && bytes[0] == 0x49 && bytes[1] == 0x44 && bytes[2] == 0x33) {
                    return AudioProbeResult.AUDIO;
                }

                // MPEG audio frame sync
                int b0 = bytes[0] & 0xFF;
                byte b1 = bytes[1];
                // Needs first byte 0xFF and the top three bits of the second byte set. For
                // example, 0xFF 0xFB matches, while 0xFF 0x1B does not.
                if (b0 == 255 && (b1 & 224) == 224) {
                    return AudioProbeResult.AUDIO;
                }
                return AudioProbeResult.NOT_AUDIO;
            } finally {
                // Close errors are swallowed so call.cancel() always runs.
                try {
                    resp.close();
                } catch (Throwable e) {
                }
                // Cancelling after close stops any transfer still running on the call.
                call.cancel();
            }
        } catch (IOException e) {
            return result;
        }
    }

    /**
     * The task always joins the pending set. Provisioning starts only when no task is in flight in
     * secondary; otherwise the task just waits in the set.
     */
    public final void enqueueLoad(DefaultDrmSession task) {
        ((HashSet) this.primary).add(task);
        DefaultDrmSession current = (DefaultDrmSession) this.secondary;
        if (current != null) return;

        this.secondary = task;
        ProvisionRequest data = task.mediaDrm.getProvisionRequest();
        // The request is stored on the task before the message is sent, so the handler can find
        // it.
        task.currentProvisionRequest = data;

        Handler handler = task.requestHandler;
        String loader = Util.DEVICE;

        data.getClass();
        handler.getClass();

        // Sent as message 1 to the task's request handler, with a fresh LoadEventInfo id and the
        // current elapsed real time.
        handler.obtainMessage(1, new DrmRequestTask(LoadEventInfo.getNewId(), true, SystemClock.elapsedRealtime(), data)).sendToTarget();
    }

    public final void setCallback(SessionCallback callback, Handler handler) {
        MediaSessionImpl m = (MediaSessionImpl) this.primary;
        Object lock = m.lock;
        // Locks are taken session first, then callback; both are held while the platform callback
        // and the handler are swapped.
        synchronized (lock) {
            m.callback = callback;
            MediaSession session = m.session;

            session.setCallback(callback.platformCallback, handler);
            Object cbLock = callback.lock;
            synchronized (cbLock) {
                // A weak reference, so the callback does not keep the session implementation
                // alive.
                callback.session = new WeakReference<>(m);
                Handler handlerRef = callback.handler;
                if (handlerRef != null) {
                    // Pending messages on the previous handler are dropped before a new
                    // KindHandler is bound to the given handler's looper.
                    handlerRef.removeCallbacksAndMessages(null);
                }

                callback.handler = new KindHandler(callback, handler.getLooper(), (byte) 3);
            }
        }
    }

    public final void setMetadata(MediaMetadataCompat metadata) {
        MediaSessionImpl mgr = (MediaSessionImpl) this.primary;
        mgr.metadata = metadata;

        MediaSession session = mgr.session;
        Bundle bundle = metadata.bundle;
        MediaMetadata mediaMetadata = metadata.platformMetadata;

        // The platform form is built once and cached in metadata.platformMetadata for later calls.
        if (mediaMetadata == null) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();

            try {
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    Integer supportStatus = MediaMetadataCompat.keyTypes.get(key);
                    // Keys missing from MediaMetadataCompat.keyTypes take the default branch. There only null,
                    // text and Long values are kept; other types are dropped.
                    if (supportStatus == null) supportStatus = -1;

                    switch (supportStatus) {
                        case 0:
                            builder.putLong(key, bundle.getLong(key));
                            break;
                        case 1:
                            builder.putText(key, bundle.getCharSequence(key));
                            break;
                        case 2:
                            // Bitmap and Rating values are cast after reading; a value of the
                            // wrong type throws ClassCastException, which the catch below handles.
                            Bitmap bmp = (Bitmap) bundle.getParcelable(key);
                            builder.putBitmap(key, bmp);
                            break;
                        case 3:
                            Rating rating = (Rating) bundle.getParcelable(key);
                            builder.putRating(key, rating);
                            break;
                        default:
                            Object obj = bundle.get(key);
                            if (obj == null || obj instanceof CharSequence) {
                                builder.putText(key, (CharSequence) obj);
                            } else if (obj instanceof Long) {
                                builder.putLong(key, (Long) obj);
                            }
                            break;
                    }
                }
            } catch (RuntimeException e) {
                // A runtime failure stops the copy part way through. The keys copied so far are
                // still built, cached and sent.
                Log.w("MediaMetadata", "Failed to convert MediaMetadataCompat to MediaMetadata", e);
            }

            mediaMetadata = builder.build();
            metadata.platformMetadata = mediaMetadata;
        }

        session.setMetadata(mediaMetadata);
    }

    public final void setPlaybackState(PlaybackStateParcel newState) {
        MediaSessionImpl state = (MediaSessionImpl) this.primary;
        state.playbackState = newState;

        Object lock = state.lock;
        synchronized (lock) {
            // Controllers are notified under the session lock, from the last broadcast index down.
            // beginBroadcast must always be paired with the finishBroadcast below.
            int count = state.controllerCallbacks.beginBroadcast();
            int i = count - 1;
            while (true) {
                if (i >= 0) {
                    MediaControllerCallback callback = state.controllerCallbacks.getBroadcastItem(i);
                    try {
                        callback.onPlaybackStateChanged(newState);
                    } catch (RemoteException | SecurityException e) {
                        // A dead or forbidden controller is only logged, so the remaining
                        // controllers still receive the state.
                        Log.e("MediaSessionCompat", "Dead object in setPlaybackState.", e);
                    }
                } else {
                    break;
                }
                i--;
            }
            state.controllerCallbacks.finishBroadcast();
        }

        MediaSession session = state.session;
        PlaybackState playbackState = newState.platformState;
        // Converted once and cached in newState.platformState.
        if (playbackState == null) {
            PlaybackState.Builder builder = new PlaybackState.Builder()
                    .setState(newState.state, newState.position, newState.speed, newState.updateTime)
                    .setBufferedPosition(newState.bufferedPosition)
                    .setActions(newState.actions)
                    .setErrorMessage(newState.errorMessage);

            Iterator customActions = newState.customActions.iterator();
            while (customActions.hasNext()) {
                CustomAction action = (CustomAction) customActions.next();
                // Each custom action is rebuilt from its action string, name and icon, and its
                // extras are copied.
                PlaybackState.CustomAction.Builder actionBuilder = new PlaybackState.CustomAction.Builder(action.action, action.name, action.icon);
                actionBuilder.setExtras(action.extras);
                PlaybackState.CustomAction stateAction = actionBuilder.build();
                if (stateAction != null) {
                    builder.addCustomAction(stateAction);
                }
            }

            builder.setActiveQueueItemId(newState.activeItemId);
            builder.setExtras(newState.extras);

            playbackState = builder.build();
            newState.platformState = playbackState;
        }

        session.setPlaybackState(playbackState);
    }

    public final void setQueue(ArrayList queue) {
        if (queue != null) {
            HashSet ids = new HashSet();
            Iterator it = queue.iterator();
            while (it.hasNext()) {
                QueueItem item = (QueueItem) it.next();
                long itemId = item.queueId;
                if (ids.contains(itemId)) {
                    // A duplicate id is only logged, with an IllegalArgumentException attached for
                    // its stack trace; the queue is still applied.
                    Log.e("MediaSessionCompat", "Found duplicate queue id: " + itemId, new IllegalArgumentException("id of each queue item should be unique"));
                    ids.add(itemId);
                } else {
                    ids.add(itemId);
                }
            }
        }

        MediaSessionImpl state = (MediaSessionImpl) this.primary;
        MediaSession session = state.session;
        state.queue = queue;
        if (queue == null) {
            // A null queue clears the platform queue as well as the stored one.
            session.setQueue(null);
        } else {
            ArrayList mediaQueue = new ArrayList(queue.size());
            Iterator items = queue.iterator();
            while (items.hasNext()) {
                QueueItem item = (QueueItem) items.next();
                MediaSession.QueueItem queueItem = item.platformItem;
                // Each item's platform form is built on first use and cached on the item, so later
                // calls reuse it.
                if (queueItem == null) {
                    MediaDescription description = item.description.platformDescription();
                    queueItem = new MediaSession.QueueItem(description, item.queueId);
                    item.platformItem = queueItem;
                }
                mediaQueue.add(queueItem);
            }
            session.setQueue(mediaQueue);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as is. The declared return type lets
        // callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
