/*
 * Supplies the TextClassifier for one TextView. A classifier set through setTextClassifier takes
 * precedence. Otherwise, each call asks the view's context for the system
 * TextClassificationManager, and falls back to TextClassifier.NO_OP when that service is absent.
 */
package com.garmevan.fitt.workout;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.core.util.Preconditions;

public final class TextClassifierHelper {
    public TextClassifier textClassifier;
    public TextView textView;

    public TextClassifierHelper(TextView textView) {
        // checkNotNull throws on a null view, so getTextClassifier can use textView without a
        // check.
        this.textView = Preconditions.checkNotNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.textClassifier;
        if (textClassifier != null) {
            return textClassifier;
        }
        TextClassificationManager textClassificationManager = this.textView.getContext().getSystemService(TextClassificationManager.class);
        return textClassificationManager != null ? textClassificationManager.getTextClassifier() : TextClassifier.NO_OP;
    }

    /**
     * Passing null here goes back to the system lookup on later calls.
     */
    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
