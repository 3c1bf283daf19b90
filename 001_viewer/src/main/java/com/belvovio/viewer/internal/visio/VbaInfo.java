package com.belvovio.viewer.internal.visio;

/**
 * Where a macro-enabled drawing came from: the package it was read from, whose parts the package
 * writer copies when it saves the drawing again (its ribbon customisation).
 */
class VbaInfo {
    final StorageReader vbaStorage;

    VbaInfo(StorageReader vbaStorage) {
        this.vbaStorage = vbaStorage;
    }
}
