/*
 * Static helpers for EditText fields: toggling password visibility, hiding the soft keyboard when
 * a touch lands outside a field, and a small validation framework. An NVTextWatcher runs its
 * NVTextChecker chain after every edit and reports one boolean to an NVTextCheckerListener. The
 * checkers form an inheritance chain, and each subclass adds a condition on top of the base rule
 * that the text is non-null and has no emoji. When an NVMultiEditTextChecker is passed to the
 * watcher, the watcher registers itself on all of that group's fields and each checker must pass
 * on every field, so an edit in any one field revalidates the whole group.
 */
package com.melsatra.mynetvue4.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melsatra.client.utils.NVTextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EditTextUtils implements NVConstants {
    private static final Logger LOG = LoggerFactory.getLogger(EditTextUtils.class.getSimpleName());
    private EditTextUtils() { }

    /**
     * The selection start is read before the input type changes and restored afterwards, so the
     * cursor keeps its index when toggling. The typeface is loaded from the app's assets on every
     * call and applied after setInputType, so both modes show the same font.
     */
    public static void setEditTextVisibility(EditText editText, boolean isShowPassword) {
        int previousIndex = editText.getSelectionStart();
        Typeface tf = Typeface.createFromAsset(editText.getResources().getAssets(), "fonts/Lato-Light.ttf");
        if (isShowPassword) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.setTypeface(tf);
        editText.setSelection(previousIndex);
    }

    /**
     * Hides the soft keyboard only when v is an EditText and the touch in event falls outside its
     * bounds; call it with the currently focused view while handling a touch. Any exception, for
     * example from a null event or activity, is caught and printed, so the method never throws.
     */
    public static void hideKeyboard(MotionEvent event, View v, Activity act) {
        try {
            if( v != null && v instanceof EditText) {
                // location receives the view's window coordinates, with x at index 0 and y at
                // index 1.
                int location[] = {0, 0};
                v.getLocationInWindow(location);
                int top = location[0];
                int left = location[1];
                // The test below treats location[0] to location[0]+width as the horizontal span
                // and location[1] to location[1]+height as the vertical span. For a view at x=100
                // with width 200, a raw X of 350 is outside, so the keyboard is hidden.
                int bottom = top + v.getWidth();
                int right = left + v.getHeight();

                if (event.getRawX() < top || event.getRawX() > bottom || event.getRawY() < left || event.getRawY() > right) {
                    // The touch is outside the EditText, so retract the keyboard
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android EditText 监听器
     */
    public static class NVTextWatcher implements TextWatcher {
        /**
         * Checked in array order, and the first failure stops the loop.
         */
        private final NVTextChecker[] checkers;
        private final NVTextCheckerListener listener;
        /**
         * Null for a single field. When set, each checker is applied to every field of the group
         * instead of to the edited text.
         */
        private final NVMultiEditTextChecker multiEditTextChecker;

        /**
         * @param listener 校验结果监听器
         * @param checkers 完成最终校验的校验器
         */
        public NVTextWatcher(NVTextCheckerListener listener, @NonNull NVTextChecker... checkers) {
            // Single-field form: the checkers only see the text of the field this watcher is
            // attached to.
            this(null, listener, checkers);
        }

        /**
         * 多个 EditText 仅有一个 addTextWatcher, 其他设置校验规则是需要使用如下构造函数
         * @param multiEditTextChecker 多个EditText result=A&&B&&C... dynamic watcher consist of all multiple EditText
         * @param listener 校验结果监听器
         * @param checkers 完成最终校验的校验器
         */
        public NVTextWatcher(NVMultiEditTextChecker multiEditTextChecker, NVTextCheckerListener listener, @NonNull  NVTextChecker... checkers) {
            this.checkers = checkers;
            this.listener = listener;
            this.multiEditTextChecker = multiEditTextChecker;
            // Registering here means constructing the watcher is enough to attach it to every
            // field in the group. Adding it to a field again by hand would make it run twice per
            // edit on that field.
            if (this.multiEditTextChecker != null) {
                multiEditTextChecker.addTextWatcher(this);
            }
        }
        /**
         * Validation happens only in afterTextChanged, once the edit has been applied.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Without a listener there is nobody to report to, so no checker runs.
            if (listener == null) return;
            // Starts true, so a null or empty checker array reports valid.
            boolean isValidate = true;
            if (checkers != null && checkers.length > 0) {
                for (int i = 0; i < checkers.length; i++) {
                    if (multiEditTextChecker == null) {
                        // A null checker counts as a failure in single-field mode.
                        if (checkers[i] == null || !checkers[i].isValidate(s)) {
                            isValidate = false;
                            break;
                        }
                    } else {
                        // In group mode the edited text s is ignored. forEach reads each field's
                        // current text, and a null checker fails there too.
                        if (!multiEditTextChecker.forEach(checkers[i])) {
                            isValidate = false;
                            break;
                        }
                    }
                    //break 上述层级退出时使用 final isValidate = false, 不会进行下一个循环
                    isValidate = true;
                }
            }
            if (listener != null) {
                // The listener gets a result after every edit, even when the result is unchanged.
                listener.onTextChecked(isValidate);
            }
        }
    }

    /**
     * 检查字符串的回调接口
     */
    public interface NVTextCheckerListener {
        /** 校验结果
         * @param result 校验结果:  true 全部通过;  false 至少一个未通过
         */
        void onTextChecked(boolean result);
    }

    /**
     * 用于 NVTextWatcher.afterTextChanged 函数对文本进行校验
     */
    public interface NVTextChecker {
        /**
         * The base checkers return false for null, while NVWiFiPasswdChecker returns true for null
         * or empty text.
         */
        boolean isValidate(CharSequence content);
    }

    public static class NVBaseTextChecker implements NVTextChecker {
        @Override
        public boolean isValidate(CharSequence content) {
            // Base rule inherited by every checker below: null fails, and so does any text that
            // NVTextUtils.hasNoEmoji rejects.
            return (content != null) && NVTextUtils.hasNoEmoji(content.toString());
        }
    }

    public static class NVNotEmptyChecker extends NVBaseTextChecker {
        @Override
        public boolean isValidate(CharSequence content) {
            // super runs first, so content is known to be non-null before length() is called.
            return super.isValidate(content) && content.length() > 0;
        }
    }

    public static class NVNotTheSameChecker extends NVBaseTextChecker {
        private final String origin;

        public NVNotTheSameChecker(@NonNull String origin) {
            this.origin = origin;
        }

        @Override
        public boolean isValidate(CharSequence content) {
            // Text fails when it is empty or equal to origin. When origin is empty, the equality
            // test is skipped and only the emptiness and base rules apply.
            final boolean isEmpty = TextUtils.isEmpty(content);
            // The comparison is exact string equality, so it is case-sensitive.
            final boolean isTheSame = TextUtils.isEmpty(origin) ? false :origin.equals(content.toString());
            return super.isValidate(content) && !isEmpty && !isTheSame;
        }
    }

    /**
     * Checks minLen <= length <= maxLen
     */
    public static class NVLengthChecker extends NVBaseTextChecker {
        /**
         * Both bounds are inclusive. With min 8 and max 32, lengths 8 and 32 pass and lengths 7
         * and 33 fail.
         */
        private final int minLen;
        private final int maxLen;

        /**
         * @param minL inclusive minimum, 0 <= minL < maxL
         * @param maxL closed maxmum
         */
        public NVLengthChecker(int minL, int maxL) {
            minLen = minL;
            maxLen = maxL;
            // Equal bounds such as (5,5) and negative minimums are rejected with
            // IllegalArgumentException, so this class cannot build an exact-length check.
            if (minLen >= maxLen || minLen < 0) {
                throw new IllegalArgumentException("NVLengthChecker: check arguments 0 <= min < max !");
            }
        }

        @Override
        public boolean isValidate(CharSequence content) {
            // Length counts UTF-16 chars, so a character outside the basic plane counts as two.
            return super.isValidate(content) && content.length() >= minLen && content.length() <= maxLen;
        }
    }

    public static class NVMinLengthChecker extends NVLengthChecker {
        public NVMinLengthChecker(int minL) {
            // The upper bound is fixed at MAX_EDITTEXT_LEN (32), so minL must be 0 to 31 or the
            // parent constructor throws.
            super(minL, NVConstants.MAX_EDITTEXT_LEN);
        }
    }

    public static class NVMaxLengthChecker extends NVLengthChecker {
        /**
         * @param maxL closed maxmum
         */
        public NVMaxLengthChecker(int maxL) {
            // A lower bound of 0 lets empty text pass, and maxL must be at least 1.
            super(0, maxL);
        }
    }

    public static class NVEditableNameChecker extends NVMaxLengthChecker {
        public NVEditableNameChecker() {
            // Together with the override below, this accepts 1 to 22 chars
            // (MAX_EDITABLE_NAME_LEN).
            super(NVConstants.MAX_EDITABLE_NAME_LEN);
        }

        @Override
        public boolean isValidate(CharSequence content) {
            // The parent allows length 0, so this extra check rejects empty names.
            return super.isValidate(content) && content.length() > 0;
        }
    }

    /**
     * 一组EditText的校验控制器
     * 每个EditText中添加 NVTextWatcher(multiEditTextChecker, listener, ...) 时需要使用 addTextWatcher 函数添加对应Watcher
     * 使用 NVTextWatcher(multiEditTextChecker, listener, ...) 配合 addTextWatcher() 进行 forEach 校验
     */
    public static class NVMultiEditTextChecker {
        /**
         * The group of fields shared by every watcher and checker tied to this object. Null
         * entries are skipped during validation.
         */
        private final EditText[] editTexts;

        public NVMultiEditTextChecker(@NonNull EditText... list){
            editTexts = list;
        }

        /**
         * Private, but reachable from NVTextWatcher because both are nested in the same outer
         * class. It attaches the same watcher instance to each field, so an edit in any of them
         * triggers one group revalidation.
         */
        private void addTextWatcher(@NonNull TextWatcher watcher) {
            if (watcher != null && editTexts != null) {
                for (EditText item: editTexts) {
                    item.addTextChangedListener(watcher);
                }
            }
        }

        /**
         * Mirror of addTextWatcher: it needs the same watcher instance to detach it from each
         * field.
         */
        private void removeTextWatcher(@NonNull TextWatcher watcher) {
            if (watcher != null && editTexts != null) {
                for (EditText item: editTexts) {
                    item.removeTextChangedListener(watcher);
                }
            }
        }

        /**
         * Returns true only when checker accepts the text of every non-null field, and stops at
         * the first field that fails. An empty group yields true.
         */
        private boolean forEach(@NonNull NVTextChecker checker) {
            if (checker == null) {
                LOG.warn("NVMultiEditTextChecker forEach failed for null checker!");
                return false;
            }
            for (EditText item : editTexts) {
                // The text is copied to a String before checking, so checkers see a snapshot
                // rather than the live Editable.
                if (item != null && !checker.isValidate(item.getText().toString())) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Lets an empty password through; otherwise it requires 8 to 32 chars and no emoji. For "abc"
     * the result is false, and for an empty field it is true.
     */
    public static class NVWiFiPasswdChecker extends NVMinLengthChecker {
        public NVWiFiPasswdChecker() {
            super(NVConstants.MIN_WIFI_PWD_LEN);
        }

        /*
         * @return null可以通过测试
         */
        @Override
        public boolean isValidate(CharSequence content) {
            // TextUtils.isEmpty is true for null and for length 0, and the short-circuit means
            // those values never reach the base null check.
            return TextUtils.isEmpty(content) || super.isValidate(content);
        }
    }

}
