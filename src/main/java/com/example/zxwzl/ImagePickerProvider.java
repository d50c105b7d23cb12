/*
 * Exposes a FileProvider subclass with no added behaviour, for sharing file URIs.
 */
package com.example.zxwzl;

import androidx.core.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
