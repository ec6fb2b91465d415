/*
 * Groups a team subsidy summary, given as two amount strings, with a list of per-business
 * TeamAllowanceData rows.
 */
package com.solravo.app.model.my;

import java.util.List;

public class TeamAllowance {
    private String teamAccount;//补贴综收益
    private String allMoney;//团队
    private List<TeamAllowanceData> list;

    public String getAllMoney() {
        return allMoney;
    }

    public String getTeamAccount() {
        return teamAccount;
    }

    /**
     * Returns the stored list itself, which may be null if it was never set.
     */
    public List<TeamAllowanceData> getList() {
        return list;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    public void setTeamAccount(String teamAccount) {
        this.teamAccount = teamAccount;
    }

    public void setList(List<TeamAllowanceData> list) {
        this.list = list;
    }
}
