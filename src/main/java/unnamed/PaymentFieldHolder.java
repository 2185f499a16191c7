/*
 * Mutable holder of six String slots and two Object slots, with public fields and plain setters
 * that only assign; nothing here validates or reads them.
 */
package unnamed;

public class PaymentFieldHolder {
    public String firstValue;
    public String secondValue;
    public String thirdValue;
    public String fourthValue;
    public String fifthValue;
    public String sixthValue;
    /**
     * The Object slots accept any type, so readers must cast back to whatever the writer stored,
     * and a wrong guess fails at the cast.
     */
    public Object firstObject;
    public Object secondObject;

    public void setSecondObject(Object secondObject) {
        this.secondObject = secondObject;
    }

    public void setFirstObject(Object firstObject) {
        this.firstObject = firstObject;
    }

    public void setFourthValue(String fourthValue) {
        this.fourthValue = fourthValue;
    }

    public void setFifthValue(String fifthValue) {
        this.fifthValue = fifthValue;
    }

    public void setFirstValue(String firstValue) {
        this.firstValue = firstValue;
    }

    public void setSixthValue(String sixthValue) {
        this.sixthValue = sixthValue;
    }

    public void setSecondValue(String secondValue) {
        this.secondValue = secondValue;
    }

    public void setThirdValue(String thirdValue) {
        this.thirdValue = thirdValue;
    }
}
