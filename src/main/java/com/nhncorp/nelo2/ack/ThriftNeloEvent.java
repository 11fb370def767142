/*
 * Holds one log event as an eight-field Thrift struct and converts it to and from a Thrift
 * protocol through the standard scheme. Callers fill fields with chained setters or with the
 * generic setFieldValue. read and write look up the registered factory, whose StandardScheme
 * writes non-null fields in id order and reads until the stop marker. Reference fields count as
 * present when non-null, while the primitive sendTime keeps its presence in one bit of
 * __isset_bitfield. The static metadata map is built at class load and registered with Thrift; its
 * ids and types must stay aligned with the descriptors and the Field enum.
 */
package com.nhncorp.nelo2.ack;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TBase;

public class ThriftNeloEvent implements Serializable, Cloneable, TBase
{
    /**
     * Bit index in __isset_bitfield that records whether sendTime was assigned; it is the only bit
     * used, since sendTime is the only primitive field.
     */
    private static final int __SENDTIME_ISSET_ID = 0;
    /**
     * Starts at 0, so a new event reports sendTime unset even though the long holds 0; setSendTime
     * and readFields turn the bit on.
     */
    private byte __isset_bitfield = 0;
    /**
     * Field descriptors: name, type code, and field id. The ids and type codes must match the
     * checks in readFields and the entries in Field.
     */
    private static final TStruct STRUCT_DESC = new TStruct(
            "ThriftNeloEvent");
    /**
     * Type code 11 is Thrift's string type, which also carries binary values; id 1 is what
     * readFields switches on for this member.
     */
    private static final org.apache.thrift.protocol.TField PROJECT_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "projectName", (byte) 11, (short) 1);
    private static final org.apache.thrift.protocol.TField PROJECT_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "projectVersion", (byte) 11, (short) 2);
    private static final org.apache.thrift.protocol.TField LOG_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "logType", (byte) 11, (short) 3);
    private static final org.apache.thrift.protocol.TField LOG_SOURCE_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "logSource", (byte) 11, (short) 4);
    private static final org.apache.thrift.protocol.TField BODY_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "body", (byte) 11, (short) 5);
    /**
     * sendTime is the only i64 field, code 10, so readFields expects type 10 under id 6 and skips
     * anything else.
     */
    private static final org.apache.thrift.protocol.TField SEND_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "sendTime", (byte) 10, (short) 6);
    private static final org.apache.thrift.protocol.TField HOST_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "host", (byte) 11, (short) 7);
    /**
     * Code 13 is Thrift's map type; writeFields writes its entries as string keys and binary
     * values.
     */
    private static final org.apache.thrift.protocol.TField FIELDS_FIELD_DESC = new org.apache.thrift.protocol.TField(
            "fields", (byte) 13, (short) 8);
    /**
     * Maps a protocol's scheme class to the factory that builds its serializer; only
     * StandardScheme is registered, so read and write depend on the protocol reporting that class.
     */
    private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();

    static {
        // Runs at class load, before any read or write can look the factory up.
        schemes.put(
                org.apache.thrift.scheme.StandardScheme.class,
                new SchemeFactory());
    }

    /**
     * Gives each serialized member its Thrift id so generic Thrift code can address fields without
     * member names; each id must equal its descriptor's id.
     */
    public static enum Field implements Serializable, org.apache.thrift.TFieldIdEnum
    {
        PROJECT_NAME((short) 1, "projectName"), PROJECT_VERSION(
                (short) 2, "projectVersion"), LOG_TYPE((short) 3, "logType"), LOG_SOURCE(
                (short) 4, "logSource"), BODY((short) 5, "body"), SEND_TIME(
                (short) 6, "sendTime"), HOST((short) 7, "host"), FIELDS(
                (short) 8, "fields");

        /**
         * Index from wire name to constant, filled once from every constant by the static block
         * below.
         */
        private static final Map<String, Field> byName = new HashMap<String, Field>();

        static {
            for (Field field : EnumSet.allOf(Field.class))
            {
                byName.put(
                        field.getFieldName(),
                        field);
            }
        }

        private final short thriftId;
        private final String fieldName;

        Field(short thriftId, String fieldName)
        {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public String getFieldName()
        {
            return fieldName;
        }

        public short getThriftFieldId()
        {
            return thriftId;
        }
    }

    /**
     * Read-only per-field metadata, assigned in the static block at the end of the class and also
     * registered with Thrift for this class.
     */
    public static final Map<Field, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    public String projectName;
    public String projectVersion;
    public String logType;
    public String logSource;
    /**
     * Serialized as binary; readFields stores whatever buffer the protocol returns, and
     * truncatedToString reads it from position to limit.
     */
    public ByteBuffer body;
    /**
     * Presence lives in __isset_bitfield, not in the value, because a long cannot be null;
     * assigning this field directly leaves the bit unchanged.
     */
    public long sendTime;
    public String host;
    /**
     * Extra named binary values; stays null until putToFields, setFieldValue or readFields creates
     * it.
     */
    public Map<String, ByteBuffer> fields;
    /**
     * Lists logSource, the one member whose metadata marks it optional; toString likewise prints
     * it only when it is set.
     */
    private Field[] optionalFields = {Field.LOG_SOURCE,
    };

    public ThriftNeloEvent()
    {}

    @Override
    public int compareTo(Object other)
    {
        // Casts without a check, so comparing with anything other than a ThriftNeloEvent throws
        // ClassCastException; the ordering itself comes from compareWith.
        return compareWith((ThriftNeloEvent) other);
    }

    public ThriftNeloEvent setProjectName(String projectName)
    {
        // The setters return the same instance, so new
        // ThriftNeloEvent().setProjectName(a).setLogType(b) fills one event in a single chain.
        this.projectName = projectName;
        return this;
    }

    public boolean isSetProjectName()
    {
        return this.projectName != null;
    }

    public void setProjectNameIsSet(boolean value)
    {
        // Only false has an effect, clearing the field to null; true leaves it as it is, because
        // presence here just means non-null.
        if (!value)
        {
            this.projectName = null;
        }
    }

    public ThriftNeloEvent setProjectVersion(String projectVersion)
    {
        this.projectVersion = projectVersion;
        return this;
    }

    public boolean isSetProjectVersion()
    {
        return this.projectVersion != null;
    }

    public void setProjectVersionIsSet(boolean value)
    {
        if (!value)
        {
            this.projectVersion = null;
        }
    }

    public ThriftNeloEvent setLogType(String logType)
    {
        this.logType = logType;
        return this;
    }

    public boolean isSetLogType()
    {
        return this.logType != null;
    }

    public void setLogTypeIsSet(boolean value)
    {
        if (!value)
        {
            this.logType = null;
        }
    }

    public ThriftNeloEvent setLogSource(String logSource)
    {
        this.logSource = logSource;
        return this;
    }

    public boolean isSetLogSource()
    {
        return this.logSource != null;
    }

    public void setLogSourceIsSet(boolean value)
    {
        if (!value)
        {
            this.logSource = null;
        }
    }

    public ThriftNeloEvent setBody(byte[] body)
    {
        // ByteBuffer.wrap shares the given array, so later changes to that array show through
        // body; a null array clears the field.
        this.setBody(body == null ? (ByteBuffer) null : ByteBuffer.wrap(body));
        return this;
    }

    public ThriftNeloEvent setBody(ByteBuffer body)
    {
        this.body = body;
        return this;
    }

    public boolean isSetBody()
    {
        return this.body != null;
    }

    public void setBodyIsSet(boolean value)
    {
        if (!value)
        {
            this.body = null;
        }
    }

    public ThriftNeloEvent setSendTime(long sendTime)
    {
        this.sendTime = sendTime;
        // Marks the value as assigned, so isSetSendTime, isSet and compareWith treat it as present
        // even when the time is 0.
        this.setSendTimeIsSet(true);
        return this;
    }

    public boolean isSetSendTime()
    {
        return org.apache.thrift.EncodingUtils.testBit(
                __isset_bitfield,
                __SENDTIME_ISSET_ID);
    }

    public void setSendTimeIsSet(boolean value)
    {
        // setBit returns a new byte with the bit on or off; the byte is passed by value, so the
        // result must be stored back.
        this.__isset_bitfield = org.apache.thrift.EncodingUtils.setBit(
                __isset_bitfield,
                __SENDTIME_ISSET_ID,
                value);
    }

    public ThriftNeloEvent setHost(String host)
    {
        this.host = host;
        return this;
    }

    public boolean isSetHost()
    {
        return this.host != null;
    }

    public void setHostIsSet(boolean value)
    {
        if (!value)
        {
            this.host = null;
        }
    }

    public void putToFields(String key, ByteBuffer val)
    {
        // Creates the map on first use, so a fresh event has isSetFields false until the first
        // put; a repeated key replaces its earlier value.
        if (this.fields == null)
        {
            this.fields = new HashMap<String, ByteBuffer>();
        }
        this.fields.put(
                key,
                val);
    }

    public boolean isSetFields()
    {
        return this.fields != null;
    }

    public void setFieldsIsSet(boolean value)
    {
        if (!value)
        {
            this.fields = null;
        }
    }

    /**
     * The generic field access of TBase, by Field.
     */
    public Field fieldForId(int fieldId)
    {
        // Linear search over the constants; an id with no match, such as 9, gives null.
        for (Field field : Field.values())
        {
            if (field.thriftId == fieldId)
            {
                return field;
            }
        }
        return null;
    }

    public boolean isSet(org.apache.thrift.TFieldIdEnum field)
    {
        // sendTime needs the bit test because getFieldValue boxes the long and so never returns
        // null for it; every other field counts as set when non-null.
        return field == Field.SEND_TIME ? isSetSendTime() : getFieldValue(field) != null;
    }

    public Object getFieldValue(org.apache.thrift.TFieldIdEnum field)
    {
        switch ((Field) field)
        {
            case PROJECT_NAME: return projectName;
            case PROJECT_VERSION: return projectVersion;
            case LOG_TYPE: return logType;
            case LOG_SOURCE: return logSource;
            case BODY: return body;
            // Boxed to Long whether or not the isset bit is on.
            case SEND_TIME: return sendTime;
            case HOST: return host;
            // Among the constants, only FIELDS reaches this branch, since the other seven have
            // their own cases.
            default: return fields;
        }
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(org.apache.thrift.TFieldIdEnum field, Object value)
    {
        // Each cast assumes the value's type matches the field; a wrong type throws
        // ClassCastException, and null clears the field.
        switch ((Field) field)
        {
            case PROJECT_NAME: projectName = (String) value; break;
            case PROJECT_VERSION: projectVersion = (String) value; break;
            case LOG_TYPE: logType = (String) value; break;
            case LOG_SOURCE: logSource = (String) value; break;
            case BODY: body = (ByteBuffer) value; break;
            case SEND_TIME:
                // Null only clears the isset bit and keeps the old long, which clear then zeroes;
                // a Long sets both the value and the bit.
                if (value == null) setSendTimeIsSet(false); else setSendTime((Long) value);
                break;
            case HOST: host = (String) value; break;
            default: fields = (Map<String, ByteBuffer>) value; break;
        }
    }

    public ThriftNeloEvent deepCopy()
    {
        // Copies through the generic accessors, so only set fields carry over; an unset sendTime
        // stays 0 in the copy, with its bit off.
        ThriftNeloEvent copy = new ThriftNeloEvent();
        for (Field field : Field.values())
        {
            if (isSet(field))
            {
                copy.setFieldValue(field, getFieldValue(field));
            }
        }
        // The loop copied buffer and map references; these steps replace them with fresh copies so
        // the copy does not share bytes with this event.
        if (body != null)
        {
            copy.body = org.apache.thrift.TBaseHelper.copyBinary(body);
        }
        if (fields != null)
        {
            copy.fields = new HashMap<String, ByteBuffer>();
            for (Map.Entry<String, ByteBuffer> entry : fields.entrySet())
            {
                // Each value buffer is copied with TBaseHelper.copyBinary, while the String keys
                // are reused.
                copy.fields.put(entry.getKey(), org.apache.thrift.TBaseHelper.copyBinary(entry.getValue()));
            }
        }
        return copy;
    }

    public void clear()
    {
        for (Field field : Field.values())
        {
            // Null through setFieldValue nulls every reference field and clears the sendTime bit.
            setFieldValue(field, null);
        }
        // setFieldValue leaves the long unchanged on null, so it is zeroed here to match a new
        // instance.
        sendTime = 0;
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null)
        {
            return false;
        }
        // Subclasses pass this test too and are then compared by their fields alone.
        if (that instanceof ThriftNeloEvent)
        {
            return this.deepEquals((ThriftNeloEvent) that);
        }
        return false;
    }

    public boolean deepEquals(ThriftNeloEvent that)
    {
        if (that == null)
        {
            return false;
        }

        // The true && prefix does not change the result; a field counts as present when non-null,
        // and presence on one side only makes the events unequal.
        boolean this_present_projectName = true && this.isSetProjectName();
        boolean that_present_projectName = true && that.isSetProjectName();
        if (this_present_projectName || that_present_projectName)
        {
            if (!(this_present_projectName && that_present_projectName))
            {
                return false;
            }
            if (!this.projectName.equals(that.projectName))
            {
                return false;
            }
        }

        boolean this_present_projectVersion = true && this.isSetProjectVersion();
        boolean that_present_projectVersion = true && that.isSetProjectVersion();
        if (this_present_projectVersion || that_present_projectVersion)
        {
            if (!(this_present_projectVersion && that_present_projectVersion))
            {
                return false;
            }
            if (!this.projectVersion.equals(that.projectVersion))
            {
                return false;
            }
        }

        boolean this_present_logType = true && this.isSetLogType();
        boolean that_present_logType = true && that.isSetLogType();
        if (this_present_logType || that_present_logType)
        {
            if (!(this_present_logType && that_present_logType))
            {
                return false;
            }
            if (!this.logType.equals(that.logType))
            {
                return false;
            }
        }

        boolean this_present_logSource = true && this.isSetLogSource();
        boolean that_present_logSource = true && that.isSetLogSource();
        if (this_present_logSource || that_present_logSource)
        {
            if (!(this_present_logSource && that_present_logSource))
            {
                return false;
            }
            if (!this.logSource.equals(that.logSource))
            {
                return false;
            }
        }

        boolean this_present_body = true && this.isSetBody();
        boolean that_present_body = true && that.isSetBody();
        if (this_present_body || that_present_body)
        {
            if (!(this_present_body && that_present_body))
            {
                return false;
            }
            // ByteBuffer.equals compares the remaining bytes, so two buffers over the same array
            // but at different positions can compare unequal.
            if (!this.body.equals(that.body))
            {
                return false;
            }
        }

        // sendTime counts as present on both sides here, so its value is compared even when either
        // isset bit is off; two unset events, both 0, still match.
        boolean this_present_sendTime = true;
        boolean that_present_sendTime = true;
        if (this_present_sendTime || that_present_sendTime)
        {
            if (!(this_present_sendTime && that_present_sendTime))
            {
                return false;
            }
            if (this.sendTime != that.sendTime)
            {
                return false;
            }
        }

        boolean this_present_host = true && this.isSetHost();
        boolean that_present_host = true && that.isSetHost();
        if (this_present_host || that_present_host)
        {
            if (!(this_present_host && that_present_host))
            {
                return false;
            }
            if (!this.host.equals(that.host))
            {
                return false;
            }
        }

        boolean this_present_fields = true && this.isSetFields();
        boolean that_present_fields = true && that.isSetFields();
        if (this_present_fields || that_present_fields)
        {
            if (!(this_present_fields && that_present_fields))
            {
                return false;
            }
            // Map equality matches keys and compares each ByteBuffer value by its remaining bytes.
            if (!this.fields.equals(that.fields))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Returns the same value for every instance, so equal events always share a hash code
        // whatever their fields.
        return 0;
    }

    public int compareWith(ThriftNeloEvent other)
    {
        // Different runtime classes are ordered by class name before any field is examined.
        if (!getClass().equals(
                other.getClass()))
        {
            return getClass().getName().compareTo(
                    other.getClass().getName());
        }

        int lastComparison = 0;

        // Presence is compared first, and Boolean false sorts before true, so an event without
        // projectName gets -1 against one that has it.
        lastComparison = Boolean.valueOf(
                isSetProjectName()).compareTo(
                other.isSetProjectName());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        // Values are compared only when both sides are set, which the equal presence result above
        // guarantees.
        if (isSetProjectName())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.projectName,
                    other.projectName);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetProjectVersion()).compareTo(
                other.isSetProjectVersion());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetProjectVersion())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.projectVersion,
                    other.projectVersion);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetLogType()).compareTo(
                other.isSetLogType());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetLogType())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.logType,
                    other.logType);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetLogSource()).compareTo(
                other.isSetLogSource());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetLogSource())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.logSource,
                    other.logSource);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetBody()).compareTo(
                other.isSetBody());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetBody())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.body,
                    other.body);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetSendTime()).compareTo(
                other.isSetSendTime());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        // Unlike deepEquals, this uses the isset bit, so an unset sendTime orders before a set one
        // even when both longs are 0.
        if (isSetSendTime())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.sendTime,
                    other.sendTime);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetHost()).compareTo(
                other.isSetHost());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetHost())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.host,
                    other.host);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(
                isSetFields()).compareTo(
                other.isSetFields());
        if (lastComparison != 0)
        {
            return lastComparison;
        }
        if (isSetFields())
        {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(
                    this.fields,
                    other.fields);
            if (lastComparison != 0)
            {
                return lastComparison;
            }
        }
        // All eight fields matched in presence and value, checked in id order.
        return 0;
    }

    @Override
    public void read(TProtocol iprot)
            throws org.apache.thrift.TException
    {
        // The protocol names its scheme class; the map holds only StandardScheme, so any other
        // class gives null here and the call throws NullPointerException.
        schemes.get(
                iprot.getScheme())
                .getScheme()
                .read(
                        iprot,
                        this);
    }

    @Override
    public void write(TProtocol oprot)
            throws org.apache.thrift.TException
    {
        schemes.get(
                oprot.getScheme())
                .getScheme()
                .write(
                        oprot,
                        this);
    }

    @Override
    public String toString()
    {
        // Builds a multi-line dump with one field per line, printing null for absent references.
        StringBuilder sb = new StringBuilder(
                "ThriftNeloEvent(\n  ");
        sb.append("projectName:");
        if (this.projectName == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.projectName);
        }
        sb.append(",\n  ");
        sb.append("projectVersion:");
        if (this.projectVersion == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.projectVersion);
        }
        sb.append(",\n  ");
        sb.append("logType:");
        if (this.logType == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.logType);
        }

        // logSource appears only when set, while the other references always appear, possibly as
        // null.
        if (isSetLogSource())
        {
            sb.append(",\n  ");
            sb.append("logSource:");
            if (this.logSource == null)
            {
                sb.append("null");
            } else
            {
                sb.append(this.logSource);
            }
        }
        sb.append(",\n  ");
        sb.append("body:");
        if (this.body == null)
        {
            sb.append("null");
        } else
        {
            // TBaseHelper.toString appends its rendering of the buffer's bytes directly to sb.
            org.apache.thrift.TBaseHelper.toString(
                    this.body,
                    sb);
        }
        sb.append(",\n  ");
        sb.append("sendTime:");
        // Printed as the raw long, with no check of the isset bit.
        sb.append(this.sendTime);
        sb.append(",\n  ");
        sb.append("host:");
        if (this.host == null)
        {
            sb.append("null");
        } else
        {
            sb.append(this.host);
        }
        sb.append(",\n  ");
        sb.append("fields:");
        if (this.fields == null)
        {
            sb.append("null");
        } else
        {
            sb.append("\n");
            // Entries follow HashMap iteration order, which is unspecified; each value goes
            // through truncatedToString, so at most 100 bytes show as text.
            for (String key : this.fields.keySet())
            {
                sb.append("Key : " + key);
                sb.append(" / Value : " + truncatedToString(this.fields.get(key)));
                sb.append("\n");
            }
        }
        sb.append("\n)");
        return sb.toString();
    }

    /**
     * Reads the buffer's remaining bytes, from position to limit. For example, 250 remaining
     * bytes print as their first 100 bytes. A buffer with no accessible array throws, and
     * null gives an empty string. Bytes are decoded with the platform default charset.
     */
    private String truncatedToString(ByteBuffer byteBuffer) {
        if (byteBuffer != null)
        {
            byte[] byteArray = byteBuffer.array();
            if (byteArray != null)
            {
                // arrayOffset covers buffers that are slices of a larger array: with offset 4 and
                // position 2, reading starts at array index 6.
                int start = byteBuffer.arrayOffset() + byteBuffer.position();
                int length = byteBuffer.remaining();
                // With 250 remaining bytes, copyOfRange takes indices start to start + 100; with
                // 100 or fewer, the whole remaining span is decoded.
                if (length > 100)
                {
                    return new String(Arrays.copyOfRange(byteArray, start, start + 100));
                }
                return new String(byteArray, start, length);
            }
        }
        return "";
    }

    public void validate() throws org.apache.thrift.TException {
        // no required fields to check
    }

    /**
     * Serializer handed out by SchemeFactory; read and write only cast the struct and delegate to
     * readFields and writeFields.
     */
    private static class StandardScheme extends org.apache.thrift.scheme.StandardScheme implements Serializable
    {

        @Override
        public void write(TProtocol oprot, TBase struct)
                throws org.apache.thrift.TException
        {
            writeFields(oprot, (ThriftNeloEvent) struct);
        }

        @Override
        public void read(TProtocol iprot, TBase struct)
                throws org.apache.thrift.TException
        {
            readFields(iprot, (ThriftNeloEvent) struct);
        }

        public void readFields(TProtocol iprot, ThriftNeloEvent struct)
                throws org.apache.thrift.TException
        {
            // Reads field headers until the stop type appears; each header's id selects the
            // member, and a type other than the expected code makes the value be skipped.
            iprot.readStructBegin();
            while (true)
            {
                org.apache.thrift.protocol.TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker that writeFields emits last; this break is the loop's
                // only exit.
                if (schemeField.type == (byte) 0)
                {
                    break;
                }
                // A repeated id overwrites the earlier value; ids not known here fall to default
                // and are skipped, so a stream with extra fields still decodes.
                switch (schemeField.id)
                {
                    case 1:
                        if (schemeField.type == (byte) 11)
                        {
                            struct.projectName = iprot.readString();
                            struct.setProjectNameIsSet(true);
                        } else
                        {
                            // A known id with an unexpected type is skipped instead of failing,
                            // leaving that member at its previous value.
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == (byte) 11)
                        {
                            struct.projectVersion = iprot.readString();
                            struct.setProjectVersionIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == (byte) 11)
                        {
                            struct.logType = iprot.readString();
                            struct.setLogTypeIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == (byte) 11)
                        {
                            struct.logSource = iprot.readString();
                            struct.setLogSourceIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == (byte) 11)
                        {
                            // The buffer returned by readBinary is kept as the protocol gives it.
                            struct.body = iprot.readBinary();
                            struct.setBodyIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == (byte) 10)
                        {
                            struct.sendTime = iprot.readI64();
                            // Needed because assigning the long directly does not touch the isset
                            // bit.
                            struct.setSendTimeIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == (byte) 11)
                        {
                            struct.host = iprot.readString();
                            struct.setHostIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    case 8:
                        if (schemeField.type == (byte) 13)
                        {
                            org.apache.thrift.protocol.TMap map = iprot.readMapBegin();
                            // Replaces any existing map rather than merging into it; for 5 entries
                            // the capacity request is 10, which HashMap rounds up to 16.
                            struct.fields = new HashMap<String, ByteBuffer>(
                                    2 * map.size);
                            for (int index = 0; index < map.size; ++index)
                            {
                                String key;
                                ByteBuffer value;
                                // Each entry's key is read before its value, the same order
                                // writeFields uses.
                                key = iprot.readString();
                                value = iprot.readBinary();
                                struct.fields.put(
                                        key,
                                        value);
                            }
                            iprot.readMapEnd();
                            struct.setFieldsIsSet(true);
                        } else
                        {
                            TProtocolUtil.skip(
                                    iprot,
                                    schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(
                                iprot,
                                schemeField.type);
                }
                // Each field, skipped ones included, is closed before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // validate performs no checks, so a struct with any fields missing is accepted.
            struct.validate();
        }

        public void writeFields(TProtocol oprot, ThriftNeloEvent struct)
                throws org.apache.thrift.TException
        {
            // Fields go out in id order; a null reference is left out entirely, which readFields
            // treats the same as never set.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.projectName != null)
            {
                oprot.writeFieldBegin(PROJECT_NAME_FIELD_DESC);
                oprot.writeString(struct.projectName);
                oprot.writeFieldEnd();
            }
            if (struct.projectVersion != null)
            {
                oprot.writeFieldBegin(PROJECT_VERSION_FIELD_DESC);
                oprot.writeString(struct.projectVersion);
                oprot.writeFieldEnd();
            }
            if (struct.logType != null)
            {
                oprot.writeFieldBegin(LOG_TYPE_FIELD_DESC);
                oprot.writeString(struct.logType);
                oprot.writeFieldEnd();
            }
            // Both tests amount to the same null check, so logSource is written exactly when it is
            // non-null.
            if (struct.logSource != null && struct.isSetLogSource())
            {
                oprot.writeFieldBegin(LOG_SOURCE_FIELD_DESC);
                oprot.writeString(struct.logSource);
                oprot.writeFieldEnd();
            }
            if (struct.body != null)
            {
                oprot.writeFieldBegin(BODY_FIELD_DESC);
                oprot.writeBinary(struct.body);
                oprot.writeFieldEnd();
            }
            // sendTime is written on every call, even with its isset bit off, so a reader then
            // sees it as set, with value 0.
            oprot.writeFieldBegin(SEND_TIME_FIELD_DESC);
            oprot.writeI64(struct.sendTime);
            oprot.writeFieldEnd();
            if (struct.host != null)
            {
                oprot.writeFieldBegin(HOST_FIELD_DESC);
                oprot.writeString(struct.host);
                oprot.writeFieldEnd();
            }
            if (struct.fields != null)
            {
                oprot.writeFieldBegin(FIELDS_FIELD_DESC);
                // The map header declares string keys and binary values, both code 11, plus the
                // entry count that the reader loops over.
                oprot.writeMapBegin(new org.apache.thrift.protocol.TMap(
                        (byte) 11,
                        (byte) 11,
                        struct.fields.size()));
                for (Map.Entry<String, ByteBuffer> entry : struct.fields
                        .entrySet())
                {
                    oprot.writeString(entry.getKey());
                    oprot.writeBinary(entry.getValue());
                }
                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list; readFields depends on it to leave its loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Builds a new StandardScheme for every read or write; the scheme has no fields, so each call
     * gets its own stateless instance.
     */
    private static class SchemeFactory implements Serializable, org.apache.thrift.scheme.SchemeFactory
    {

        @Override
        public org.apache.thrift.scheme.IScheme getScheme()
        {
            return new StandardScheme();
        }
    }

    static {
        // EnumMap keeps entries in Field order; requirement code 3 marks default fields, and 2
        // marks logSource as optional, matching optionalFields.
        Map<Field, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<Field, org.apache.thrift.meta_data.FieldMetaData>(
                Field.class);
        tmpMap.put(
                Field.PROJECT_NAME,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "projectName", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(
                Field.PROJECT_VERSION,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "projectVersion", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(
                Field.LOG_TYPE,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "logType", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        tmpMap.put(
                Field.LOG_SOURCE,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "logSource", (byte) 2,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        // The true flag marks body as binary rather than text, although both share type code 11.
        tmpMap.put(
                Field.BODY,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "body", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11, true)));
        tmpMap.put(
                Field.SEND_TIME,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "sendTime", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 10)));
        tmpMap.put(
                Field.HOST,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "host", (byte) 3,
                        new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11)));
        // Describes the map as string keys with binary values, matching the header that
        // writeFields writes.
        tmpMap.put(
                Field.FIELDS,
                new org.apache.thrift.meta_data.FieldMetaData(
                        "fields", (byte) 3,
                        new MapMetaData(
                                (byte) 13,
                                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11),
                                new org.apache.thrift.meta_data.FieldValueMetaData((byte) 11,
                                        true))));
        // Wrapped read-only before it is published, then registered so Thrift's metadata lookups
        // can find this struct's fields.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(
                ThriftNeloEvent.class,
                metaDataMap);
    }
}
