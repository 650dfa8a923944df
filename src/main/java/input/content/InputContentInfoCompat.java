/*
 * Gives one interface over keyboard-committed content info on every API level: from API 25 an
 * implementation backed by the platform InputContentInfo, below it one that only stores the URIs
 * and description. The public constructor picks the implementation by SDK version, while the Impl
 * constructor wraps an implementation supplied by the caller, as ContentCommitConnection does with
 * a platform object.
 */
package input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    /**
     * Every accessor goes through this; with the Impl constructor, its class depends on the
     * caller, not on the running SDK.
     */
    public final Impl impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            this.impl = new Api25Impl(contentUri, description, linkUri);
        } else {
            this.impl = new BaseImpl(contentUri, description, linkUri);
        }
    }

    public InputContentInfoCompat(Impl impl) {
        this.impl = impl;
    }

    public static final class BaseImpl implements Impl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return this.contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public Uri getLinkUri() {
            return this.linkUri;
        }

        /**
         * Below API 25 there is no platform permission to request, so this does nothing.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Object getInfoObject() {
            // Null signals that no platform object backs this content.
            return null;
        }
    }

    public static final class Api25Impl implements Impl {
        public final InputContentInfo info;

        public Api25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Takes Object so callers need no platform type in the signature; a non-null object of any
         * other type fails the cast here, at construction.
         */
        public Api25Impl(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return this.info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Delegates to the platform, which requests temporary read access to the content URI.
            this.info.requestPermission();
        }

        @Override
        public Object getInfoObject() {
            return this.info;
        }
    }

    public interface Impl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getInfoObject();
    }
}
