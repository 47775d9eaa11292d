/*
 * Decides whether a range of text reads right-to-left. Each heuristic pairs an optional scanning
 * algorithm with a fixed fallback direction. The algorithm's answer wins when it is decisive; the
 * fallback is used when there is no algorithm or the scan is undecided. FIRST_STRONG_* settle on
 * the first character with a strong or embedding direction, and ANY_RTL_LTR answers RTL when any
 * strong RTL character appears. LOCALE never scans and follows the default locale's layout
 * direction.
 */
package com.garmevan.fitt.workout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import java.util.Locale;

public final class TextDirectionHeuristics {

    /**
     * No algorithm, so after the range check the result is always the fixed default: false here,
     * true for RTL.
     */
    public static final TextDirectionHeuristic LTR =
            new SimpleHeuristic(null /* always LTR */, false);

    public static final TextDirectionHeuristic RTL =
            new SimpleHeuristic(null /* always RTL */, true);

    public static final TextDirectionHeuristic FIRST_STRONG_LTR =
            new SimpleHeuristic(FirstStrongAlgorithm.INSTANCE, false);

    public static final TextDirectionHeuristic FIRST_STRONG_RTL =
            new SimpleHeuristic(FirstStrongAlgorithm.INSTANCE, true);

    /**
     * Shares the AnyStrongAlgorithm instance that looks for RTL. Text with no strong character
     * falls back to LTR.
     */
    public static final TextDirectionHeuristic ANY_RTL_LTR =
            new SimpleHeuristic(AnyStrongAlgorithm.INSTANCE, false);

    public static final TextDirectionHeuristic LOCALE =
            LocaleHeuristic.INSTANCE;

    // 返回值：0 为从右到左，1 为从左到右，2 为未知
    public static int isRtlText(int directionality) {
        // Only strong directions count. Example: a digit is DIRECTIONALITY_EUROPEAN_NUMBER and
        // yields 2.
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                return 0;
            default:
                return 2;
        }
    }

    // 同 isRtlText，另外识别嵌入与覆盖格式字符
    public static int isRtlTextOrFormat(int directionality) {
        // Because embedding and override marks count as strong here, a leading mark settles a
        // first-strong scan by itself.
        switch (directionality) {
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
            case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                return 1;
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
            case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Checks the range, then returns the algorithm's decisive answer or the subclass's default.
     */
    public static abstract class TextDirectionHeuristicImpl
            implements TextDirectionHeuristic {
        public final TextDirectionAlgorithm mAlgorithm;

        public TextDirectionHeuristicImpl(TextDirectionAlgorithm algorithm) {
            mAlgorithm = algorithm;
        }

        @Override
        public boolean isRtl(CharSequence charSequence, int start, int count) {
            // Rejects null text and any range outside the text. The last test is written as length
            // - count < start, so start + count is never computed and cannot overflow. Example:
            // length 5, start 3, count 3 gives 2 < 3 and throws.
            if (charSequence == null || start < 0 || count < 0
                    || charSequence.length() - count < start) {
                throw new IllegalArgumentException();
            }
            // A null algorithm means no scanning at all, so even an empty range returns the
            // default.
            if (mAlgorithm == null) {
                return isRtl();
            }
            return doCheck(charSequence, start, count);
        }

        /**
         * Maps 0 to true and 1 to false; 2 or any other value gives the default. It needs
         * mAlgorithm to be non-null, which isRtl(CharSequence, int, int) ensures before calling
         * it.
         */
        public final boolean doCheck(CharSequence text, int start, int count) {
            switch (mAlgorithm.checkDirectionality(text, start, count)) {
                case 0:
                    return true;
                case 1:
                    return false;
                default:
                    return isRtl();
            }
        }

        public abstract boolean isRtl();
    }

    /**
     * Its fallback direction is fixed at construction.
     */
    public static class SimpleHeuristic extends TextDirectionHeuristicImpl {
        public final boolean mDefaultIsRtl;

        public SimpleHeuristic(TextDirectionAlgorithm algorithm, boolean defaultIsRtl) {
            super(algorithm);
            mDefaultIsRtl = defaultIsRtl;
        }

        @Override
        public boolean isRtl() {
            return mDefaultIsRtl;
        }
    }

    public static class FirstStrongAlgorithm implements TextDirectionAlgorithm {
        public static final FirstStrongAlgorithm INSTANCE =
                new FirstStrongAlgorithm();

        @Override
        public int checkDirectionality(CharSequence text, int start, int count) {
            // Starts undecided. The loop stops at the first character that yields 0 or 1, so an
            // empty range or only neutral characters return 2. Example: "12ab" gives 2, 2, then 1
            // at 'a', so the result is 1.
            int result = 2;
            final int cc = start + count;
            for (int i = start; i < cc &&
                    result == 2; i++) {
                result = isRtlTextOrFormat(
                        Character.getDirectionality(text.charAt(i)));
            }
            return result;
        }
    }

    public static class AnyStrongAlgorithm implements TextDirectionAlgorithm {
        /**
         * Shared instance that searches for RTL. Searching for LTR needs a new instance built with
         * false.
         */
        public static final AnyStrongAlgorithm INSTANCE =
                new AnyStrongAlgorithm(true /* rtl */);

        public final boolean wantRtl;

        public AnyStrongAlgorithm(boolean rtl) {
            wantRtl = rtl;
        }

        @Override
        public int checkDirectionality(CharSequence text, int start, int count) {
            // Becomes true once a strong character of the other direction is seen, so the end
            // result becomes that direction instead of 2.
            boolean haveUnlookedFor = false;
            final int cc = start + count;
            for (int i = start; i < cc; i++) {
                // Uses isRtlText, so embedding and override marks count as neutral in this scan.
                int dir = isRtlText(
                        Character.getDirectionality(text.charAt(i)));
                switch(dir) {
                    case 0:
                        if (wantRtl) {
                            return 0;
                        }
                        haveUnlookedFor = true;
                        break;
                    case 1:
                        if (!wantRtl) {
                            return 1;
                        }
                        haveUnlookedFor = true;
                        break;
                    default:
                        break;
                }
            }
            // Example with wantRtl true: "abc" returns 1 here, "123" returns 2, and "ab" followed
            // by a Hebrew letter returns 0 inside the loop.
            if (haveUnlookedFor) {
                return wantRtl ? 1 : 0;
            }
            return 2;
        }
    }

    public static class LocaleHeuristic extends TextDirectionHeuristicImpl {
        public static final LocaleHeuristic INSTANCE =
                new LocaleHeuristic();

        public LocaleHeuristic() {
            // No algorithm, so the text is never scanned; only the range check applies.
            super(null);
        }

        @Override
        public boolean isRtl() {
            // Reads Locale.getDefault() on every call, so a locale change takes effect without
            // rebuilding the singleton.
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
        }
    }

    /**
     * Returns 0 for RTL, 1 for LTR and 2 when undecided. Callers have already checked the range.
     */
    public interface TextDirectionAlgorithm {
        int checkDirectionality(CharSequence text, int start, int count);
    }

}
