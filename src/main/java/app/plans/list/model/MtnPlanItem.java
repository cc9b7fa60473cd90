package app.plans.list.model;

/**
 * One data plan row: its title, the USSD code to dial, the button label and a details text.
 */
public class MtnPlanItem {

    private String name;
    private String code;
    private String buttonText;
    private String codeDetails;

    /**
     * There are no setters and no equals. PlanFilter copies matches into new instances, so
     * filtered rows are distinct objects.
     */
    public MtnPlanItem(String name, String code, String buttonText, String codeDetails) {
        this.name = name;
        this.code = code;
        this.buttonText = buttonText;
        this.codeDetails = codeDetails;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getCodeDetails() {
        return codeDetails;
    }
}
