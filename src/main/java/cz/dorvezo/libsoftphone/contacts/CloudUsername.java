package cz.dorvezo.libsoftphone.contacts;

import android.os.Parcel;
import android.os.Parcelable;

import cz.dorvezo.ali.JNI;
import cz.dorvezo.ali.Json;

import java.util.Objects;

/**
 * A simple data object used to hold on to a pair of cloudUsername and networkId identifying a User
 * account on the cloud servers.
 */
public class CloudUsername implements Parcelable
{
	/**
	 * cloudUsername and networkId together represent a specific user account on the cloud
	 * servers.
	 */
	@JNI
	public String cloudUsername;

	/**
	 * cloudUsername and networkId together represent a specific user account on the cloud
	 * servers.
	 */
	@JNI
	public String networkId;

	@JNI
	public CloudUsername(String cloudUsername, String networkId)
	{
		super();
		this.cloudUsername = cloudUsername;
		this.networkId = networkId;
	}

	public static final Creator<CloudUsername> CREATOR = new Creator<CloudUsername>()
	{
		@Override
		public CloudUsername createFromParcel(Parcel parcel)
		{
			// Reads must follow the write order: cloudUsername first, then networkId. A field
			// written as null fails here with NullPointerException.
			return new CloudUsername(Objects.requireNonNull(parcel.readString()),
					Objects.requireNonNull(parcel.readString()));
		}

		@Override
		public CloudUsername[] newArray(int size)
		{
			return new CloudUsername[size];
		}
	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags)
	{
		// The order must match createFromParcel.
		parcel.writeString(this.cloudUsername);
		parcel.writeString(this.networkId);
	}

	@JNI
	@Override
	public String toString()
	{
		return String.format("[%s:%s]", cloudUsername, networkId);
	}

	@JNI
	@Override
	public boolean equals(Object other)
	{
		if (this == other)
			return true;

		if (!(other instanceof CloudUsername))
			return false;

		CloudUsername o = (CloudUsername) other;

		// Both fields of this object must be non-null here. The constructor does not check this.
		return this.cloudUsername.equals(o.cloudUsername)
				&& this.networkId.equals(o.networkId);
	}

	@JNI
	@Override
	public int hashCode()
	{
		// Matches equals: pairs with equal cloudUsername and networkId give the same hash.
		return Objects.hash(cloudUsername, networkId);
	}

	/**
	 * Returns null instead of throwing when the dict, either key, or either string value is
	 * missing.
	 */
	public static CloudUsername from(Json.Dict json) {
		if (json == null)
			return null;

		Json jcloudUsername = json.get("cloudUsername");
		Json jnetworkId = json.get("networkId");
		if (jcloudUsername == null || jnetworkId == null)
			return null;
		String cloudUsername = jcloudUsername.asString();
		String networkId = jnetworkId.asString();
		if (cloudUsername == null || networkId == null)
			return null;
		return new CloudUsername(cloudUsername, networkId);
	}
}
