/*
 * Carries a request to show the skin-tone popup for an emoji's code points at a position, with the
 * same equals, hashCode and toString pattern as the multi skin-tone variant.
 */
package selrarex.emoji

import java.util.Arrays

class ShowSkinTonePopup(val emoji: IntArray, val position: Int) : EmojiExpressionsSideEffect() {
    override fun equals(other: Any?): Boolean {
        // The class must match first, so a ShowSkinToneTip holding the same emoji and position is
        // not equal to this one.
        if (this === other) {
            return true
        } else if (javaClass != ClassUtils.classOf(other)) {
            return false
        } else {
            other as ShowSkinTonePopup
            return if (Arrays.equals(this.emoji, other.emoji) && this.position == other.position) {
                true
            } else {
                false
            }
        }
    }

    public override fun hashCode(): Int {
        return Arrays.hashCode(this.emoji) * 31 + this.position
    }

    public override fun toString(): String {
        return StringBuilderUtils.finishWithInt(
            ObjectUtils.newStringBuilder().append("ShowSkinTonePopup(emoji=").append(Arrays.toString(this.emoji))
                .append(", position="), this.position
        )
    }
}
