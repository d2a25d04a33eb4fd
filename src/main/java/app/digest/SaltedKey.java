/*
 * Wraps a Glide cache key with an integer seed, so that one inner key under different seeds gives
 * different disk-cache digests and unequal in-memory keys. Equality and the hash both combine the
 * inner key with the seed, so the two stay consistent.
 */
package app.digest;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class SaltedKey
implements Key {
    public final int seed;
    public final Key inner;

    public SaltedKey(int seed, Key inner) {
        this.seed = seed;
        this.inner = inner;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.inner.updateDiskCacheKey(messageDigest);
        // The seed is added after the inner key's bytes as four big-endian bytes, which is
        // ByteBuffer's default order; for example, seed 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.seed).array());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof SaltedKey)) {
            return false;
        }
        SaltedKey other = (SaltedKey)object;
        if (this.seed != other.seed) return false;
        if (!this.inner.equals(other.inner)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.inner, this.seed);
    }
}
