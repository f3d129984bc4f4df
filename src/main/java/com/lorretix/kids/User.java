/*
 * Holds one player's progress and upgrades: scores, next level, ball radius, damage, mass factor,
 * and counts of freezes, homings and halo. Each upgrade setter divides the change from the old
 * value by the matching KillTheRoach increment and adds that many steps to a private counter. The
 * cost-factor getters turn a counter into a price multiplier of 1 + steps × COST_FACTOR, so each
 * bought step makes the next one dearer.
 */
package com.lorretix.kids;

import com.lorretix.kids.game.KillTheRoach;

public class User {
	
	public static final int MAX_RADIUS = 2;

	private String name;
	private boolean isPlaying = true;
	private int scores = 0;
	private int lastLevelScores = 0;
	private int nextLevelID = 1;
	/**
	 * These are the starting upgrades. Every cost counter starts at 0, so every multiplier starts
	 * at 1.
	 */
	private double ballRadius = 0.8d;
	private int ballDamage = 1;
	private int damageCostFactor = 0;
	private int radiusCostFactor = 0;
	private int unstopCostFactor = 0;
	private int homingCostFactor = 0;
	private int haloCostFactor = 0;
	private int freezCostFactor = 0;
	private int ballUnstopableFactor = 1;
	private int freezes = 0;
	private int selfHomings = 0;
	private int halo = 0;
	

	public User() {
		super();
	}
	
	public User(String name) {
		super();
		setName(name);
	}

	public double getBallRadius() {
		return ballRadius;
	}
	/**
	 * Rounding matters because double subtraction is inexact. For example, 0.9 - 0.8 divided by
	 * 0.1 gives about 0.9999999, which the integer-style truncation used elsewhere would turn into
	 * 0 steps.
	 */
	public void setBallRadius(double ballRadius) {
		// Every 0.1 of radius change is one step, counted to the nearest whole step.
		radiusCostFactor += Math.round((ballRadius - this.ballRadius)/KillTheRoach.INCR_RADIUS);
		this.ballRadius = ballRadius;
	}
	public int getBallDamage() {
		return ballDamage;
	}
	public void setBallDamage(int ballDamage) {
		// The division truncates toward zero, so a change smaller than one INCR_DAMAGE adds no
		// step. Lowering the value subtracts steps, which lowers the multiplier.
		damageCostFactor += (ballDamage - this.ballDamage)/KillTheRoach.INCR_DAMAGE;
		this.ballDamage = ballDamage;
	}
	public void setBallUnstopableFactor(int ballUnstopableFactor) {
		unstopCostFactor += (ballUnstopableFactor - this.ballUnstopableFactor)/KillTheRoach.INCR_MASS;
		this.ballUnstopableFactor = ballUnstopableFactor;
	}
	public int getBallUnstopableFactor() {
		return ballUnstopableFactor;
	}

	public int getScores() {
		return scores;
	}

	public void setScores(int scores) {
		this.scores = scores;
	}

	public int getLastLevelScores() {
		return lastLevelScores;
	}

	public void setLastLevelScores(int lastLevelScores) {
		this.lastLevelScores = lastLevelScores;
	}

	public int getNextLevelID() {
		return nextLevelID;
	}

	public void setNextLevelID(int nextLevelID) {
		this.nextLevelID = nextLevelID;
	}
	
	public int getSelfHomings() {
		return selfHomings;
	}

	public void setSelfHomings(int selfHomings) {
		homingCostFactor += (selfHomings - this.selfHomings)/KillTheRoach.INCR_HOMING;
		this.selfHomings = selfHomings;
	}
	/**
	 * Using a homing lowers the count without touching homingCostFactor, so spending one does not
	 * lower the price. The next setSelfHomings measures its change from this lowered count.
	 */
	public void decrSelfHomings(){
		selfHomings--;
	}
	
	public float getDamageCostFactor() {
		// After two bought steps this returns 1 + 2 × COST_FACTOR.
		return 1 + damageCostFactor * KillTheRoach.COST_FACTOR;
	}

	public float getRadiusCostFactor() {
		return 1 + radiusCostFactor * KillTheRoach.COST_FACTOR;
	}

	public float getUnstopCostFactor() {
		return 1 + unstopCostFactor * KillTheRoach.COST_FACTOR;
	}

	public float getHomingCostFactor() {
		return 1 + homingCostFactor * KillTheRoach.COST_FACTOR;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	public int getHalo() {
		return halo;
	}
	public void setHalo(int halo) {
		haloCostFactor += (halo - this.halo)/KillTheRoach.INCR_HALO;
		this.halo = halo;
	}
	public float getHaloCostFactor() {
		return 1 + haloCostFactor * KillTheRoach.COST_FACTOR;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getFreezes() {
		return freezes;
	}

	public void setFreezes(int freezes) {
		freezCostFactor += (freezes - this.freezes)/KillTheRoach.INCR_FREEZ;
		this.freezes = freezes;
	}
	
	public float getFreezCostFactor() {
		return 1 + freezCostFactor * KillTheRoach.COST_FACTOR;
	}
}
