package com.peldatia.android.commons.util;

import android.os.Parcel;

/**
 * Boxed Long and Integer values go through writeValue, which stores a type tag before the value,
 * so null survives the round trip. Each write must be read back by the matching read, in the same
 * order.
 */
public class ParcelValues {

	/**
	 * {@link Parcel#writeValue(Object)}를 이용, {@link Long}을 저장한다.
	 * @param dest {@link Long} 객체를 저장할 Parcel
	 * @param val 저장할 값
	 */
	public static void writeLong(Parcel dest, Long val) {
		dest.writeValue(val);
	}
	
	/**
	 * {@link Parcel#readValue(ClassLoader)}를 이용, {@link Long}을 읽어들인다.
	 * @param src {@link Long} 객체가 저장되어 있는 {@link Parcel}
	 * @return  {@link Long}
	 */
	public static Long readLong(Parcel src) {
		return (Long) src.readValue(Long.class.getClassLoader());
	}
	
	/**
	 * {@link Parcel#writeValue(Object)}를 이용, {@link Integer}을 저장한다.
	 * @param dest {@link Integer} 객체를 저장할 Parcel
	 * @param val 저장할 값
	 */
	public static void writeInteger(Parcel dest, Integer val) {
		dest.writeValue(val);
	}
	
	/**
	 * {@link Parcel#readValue(ClassLoader)}를 이용, {@link Integer}을 읽어들인다.
	 * @param src {@link Integer} 객체가 저장되어 있는 {@link Parcel}
	 * @return  {@link Integer}
	 */
	public static Integer readInteger(Parcel src) {
		return (Integer) src.readValue(Integer.class.getClassLoader());
	}
}
