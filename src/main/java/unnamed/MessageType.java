/*
 * Message kinds numbered 0 to 3; as a NumberedEnum, each kind is encoded by the value from
 * getNumber rather than by its name.
 */
package unnamed;

import com.google.firebase.encoders.json.NumberedEnum;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3),;

    private final int number_;

    MessageType(int number_) {
        this.number_ = number_;
    }

    @Override
    public int getNumber() {
        return number_;
    }

}
