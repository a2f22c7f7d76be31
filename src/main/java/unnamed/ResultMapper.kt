package unnamed

object ResultMapper {
    /**
     * A failure may carry no content; it is rendered only when present, otherwise the state holds
     * null.
     */
    suspend fun mapResult(loader: ResultLoader, channelSource: ChannelSource): Any {
        return when (val played = loader.load(channelSource)) {
            is LoadSuccess -> SuccessState(render(played.content, channelSource.context), played)
            is LoadFailure -> FailureState(played.content?.let { render(it, channelSource.context) }, played)
        }
    }
}
