package unnamed

import android.content.Context
import android.net.Uri
import kotlin.coroutines.Continuation

/**
 * Shares today's brief on the main thread: opens the chooser with the joined text and the image
 * Uri, or with the text alone when uri is null.
 */
class ContextUriTask(
    @JvmField val activityContext: Context,
    @JvmField val primaryText: String,
    @JvmField val secondaryText: String,
    @JvmField val uri: Uri?,
    completion: Continuation<Any?>?,
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (create(completion as Continuation<Any?>, scope) as ContextUriTask).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        ContextUriTask(activityContext, primaryText, secondaryText, uri, completion)

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        PlatformSupport.share(activityContext, PlatformSupport.joinLines(primaryText, secondaryText), uri)
        return Unit
    }
}
