package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

/**
 * Callback that the view options hold to report the saving status of the output; the options only
 * store it.
 */
public interface IDocumentSavingCallback {
}
