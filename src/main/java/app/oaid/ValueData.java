/*
 * Carries one provider row: a string value, an integer status code and an expiry timestamp in
 * milliseconds.
 */
package app.oaid;

public final class ValueData {

    public String value;
    public int code;
    public long expired;

    @Override
    public final String toString() {
        return "ValueData{value='" + this.value + "', code=" + this.code + ", expired=" + this.expired + '}';
    }
}
