/*
 * Pairs a state id with a state name as strings; building it from the name alone leaves the id
 * null.
 */
package fluent.tech.MenuModel;

public class StateModel {

    String StateId;
    String StateName;

    public StateModel(String stateId, String stateName) {
        StateId = stateId;
        StateName = stateName;
    }

    public StateModel(String stateName) {

        StateName = stateName;
    }

    public void setStateId(String StateId) {
        this.StateId = StateId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateName(String StateName) {
        this.StateName = StateName;
    }

    public String getStateName() {
        return StateName;
    }


}
