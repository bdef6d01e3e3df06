/*
 * Gathers the result of a registration key check: status flags, the key, a server limit, expiry
 * data, the domain and day counts. Fields are public and written directly; this class has getters
 * only. The string and expiry getters fall back to "" or epoch zero because a direct assignment
 * can leave a field null.
 */
package sygr.pots.app.model.trans;

public class RegistrationInfo {

	public boolean keynotfoundindb = false;
	public boolean invalidkey = false;
	public boolean trialversion = false;
	public boolean expiredwithingrace = false;
	public boolean expired = false;
	public boolean correctdomain = false;
	public boolean cheating = false;
	public String regkey = "";
	public int maxservers = 0;
	/**
	 * ofEpochSecond(0) and the getter's ofEpochMilli(0) are the same instant, so the default and
	 * the fallback agree.
	 */
	public java.time.Instant expiry = java.time.Instant.ofEpochSecond(0L);
	public String expirytext = "";
	public String domain = "";
	/**
	 * Both day counts start at zero and are returned as they are, with no range check.
	 */
	public long expireddays = 0L;
	public long daystolock = 0L;

	public boolean getKeynotfoundindb()
	{
		return keynotfoundindb;
	}

	public boolean getInvalidkey()
	{
		return invalidkey;
	}

	public boolean getTrialversion()
	{
		return trialversion;
	}

	public boolean getExpiredwithingrace()
	{
		return expiredwithingrace;
	}

	public boolean getExpired()
	{
		return expired;
	}

	public boolean getCorrectdomain()
	{
		return correctdomain;
	}

	public boolean getCheating()
	{
		return cheating;
	}

	public int getMaxservers()
	{
		return maxservers;
	}

	public java.time.Instant getExpiry()
	{
		return expiry == null ? java.time.Instant.ofEpochMilli(0L) : expiry;
	}

	public String getRegkey()
	{
		return regkey == null ? "" : regkey;
	}

	public String getExpirytext()
	{
		return expirytext == null ? "" : expirytext;
	}

	public String getDomain()
	{
		return domain == null ? "" : domain;
	}

	public long getExpireddays()
	{
		return expireddays;
	}

	public long getDaystolock()
	{
		return daystolock;
	}

}
