/*
 * Contract for turning a resource of one type into a resource of another, implemented by the
 * bitmap, drawable and identity transcoders.
 */
package app.transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {
    /**
     * Transcodes the given resource to a new resource of the given type.
     * @param toTranscode Resource to transcode.
     * @param options A set of options to apply to the transcoding operation.
     * @return The transcoded resource.
     */
    Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
