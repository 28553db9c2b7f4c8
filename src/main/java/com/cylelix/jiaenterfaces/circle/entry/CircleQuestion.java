package com.cylelix.jiaenterfaces.circle.entry;

/**
 * The question a circle asks applicants, with its answer.
 */
public class CircleQuestion {

    private String problem;
    private String answer;

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
