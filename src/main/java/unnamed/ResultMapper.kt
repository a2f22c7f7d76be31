/*
 * Runs an image request through a Coil ImageLoader and wraps the outcome as the matching
 * AsyncImagePainter state.
 */
package unnamed

import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.asPainter
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult

object ResultMapper {
    suspend fun mapResult(loader: ImageLoader, channelSource: ImageRequest): Any {
        // Both outcomes turn images into painters using the request's context. An error result may
        // have no image, which gives a null painter.
        return when (val played = loader.execute(channelSource)) {
            is SuccessResult -> AsyncImagePainter.State.Success(played.image.asPainter(channelSource.context), played)
            is ErrorResult -> AsyncImagePainter.State.Error(played.image?.asPainter(channelSource.context), played)
        }
    }
}
