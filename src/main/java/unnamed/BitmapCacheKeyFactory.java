/*
 * Cache key factory for the image pipeline that builds every key from the source URI's path alone.
 * The pipeline asks it for a key before each cache lookup. Bitmap and postprocessed keys combine
 * the path with resize, rotation and decode options, while the encoded key is the path only. Two
 * URIs that differ only in scheme, host or query therefore share one cache entry.
 */
package unnamed;

import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.cache.CacheKeyFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;

public class BitmapCacheKeyFactory implements CacheKeyFactory {
    @Override
    public CacheKey getBitmapCacheKey(ImageRequest request){
        String uriString = request.getSourceUri().getPath().toString();
        return new BitmapMemoryCacheKey(uriString, request.getResizeOptions(),
                request.getAutoRotateEnabled(), request.getImageDecodeOptions(), null, null);
    }

    @Override
    public CacheKey getPostprocessedBitmapCacheKey(ImageRequest request){
        String uriString = request.getSourceUri().getPath().toString();
        // Both stay null when there is no postprocessor, so the key then equals
        // getBitmapCacheKey's key for the same request.
        CacheKey postprocessorCacheKey = null;
        String postprocessorName = null;
        Postprocessor postprocessor = request.getPostprocessor();
        if (postprocessor != null) {
            postprocessorCacheKey = postprocessor.getPostprocessorCacheKey();
            postprocessorName = postprocessor.getClass().getName();
        }
        return new BitmapMemoryCacheKey(uriString, request.getResizeOptions(),
                request.getAutoRotateEnabled(), request.getImageDecodeOptions(),
                postprocessorCacheKey, postprocessorName);
    }

    @Override
    public CacheKey getEncodedCacheKey(ImageRequest imageRequest){
        return new SimpleCacheKey(imageRequest.getSourceUri().getPath().toString());
    }

    @Override
    public Uri getCacheKeySourceUri(Uri sourceUri) {
        return sourceUri;
    }
}
