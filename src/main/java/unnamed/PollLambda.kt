package unnamed

class PollLambda(val source: Callbacks, completion: Continuation<Any?>?) : BaseSuspend(completion),
    Function2<Any?, Any?, Any?> {
    var result: Any? = null
    var hasResult: Boolean = false
    var consumer: Scope2? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val sink = scope as Scope2
        return (create(completion as Continuation<Any?>, sink) as PollLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val lambda = PollLambda(source, completion)
        lambda.consumer = value as Scope2
        return lambda
    }

    /**
     * Each resume polls once more, so put acts as the loop. The lambda ends when poll returns
     * null.
     */
    override fun invokeSuspend(o: Any?): Any? {
        val sink = consumer as Scope2
        if (this.hasResult) {
            val previous = this.result
            if (previous == null) {
                return Unit
            }
        }
        val next = source.poll()
        if (next != null) {
            consumer = sink
            result = next
            this.hasResult = true
            // Suspends until sink.put resumes this continuation. Only non-null values are handed
            // over.
            sink.put(next, this)
            return CoroutineSingletons.COROUTINE_SUSPENDED
        }
        return Unit
    }
}
