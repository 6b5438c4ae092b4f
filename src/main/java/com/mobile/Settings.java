/*
 * Holds the login form's preferences and the printer address, kept as a single record in the
 * RecordStore named settings. load always returns an object, with defaults when the store is empty
 * or reading fails. save writes every field back in the same order. A change persists only when
 * save is called on the changed object.
 */
package com.mobile;

import java.io.*;

import javax.microedition.rms.RecordStore;

final class Settings
{
    /**
     * Empty defaults give writeUTF and PrinterItem.print a string even before anything has been
     * saved.
     */
    private String  loginName = "";
    private boolean saveInfo;
    private boolean serverSms;
    private boolean default123;
    private int     formatIndex;
    private String  printer = "";

    static Settings load()
    {
        Settings settings = new Settings();
        try
        {
            RecordStore store = RecordStore.openRecordStore("settings", true);
            if (store.getNumRecords() > 0)
            {
                // Record 1 is the id a new store gives its first record. Fields are read in the
                // order save writes them, so a new field must be added to both methods. A read
                // past the end throws, which leaves the fields read so far and defaults for the
                // rest.
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                settings.loginName = in.readUTF();
                settings.saveInfo = in.readBoolean();
                settings.serverSms = in.readBoolean();
                settings.default123 = in.readBoolean();
                settings.formatIndex = in.readInt();
                settings.printer = in.readUTF();
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return settings;
    }

    void save()
    {
        try
        {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(loginName);
            out.writeBoolean(saveInfo);
            out.writeBoolean(serverSms);
            out.writeBoolean(default123);
            out.writeInt(formatIndex);
            out.writeUTF(printer);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("settings", true);
            // The first save adds an empty record so that setRecord can then replace record 1 with
            // the data.
            if (store.getNumRecords() == 0)
            {
                store.addRecord(null, 0, 0);
            }
            store.setRecord(1, data, 0, data.length);
            store.closeRecordStore();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    String getLoginName()
    {
        return loginName;
    }

    void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    boolean isSaveInfo()
    {
        return saveInfo;
    }

    void setSaveInfo(boolean saveInfo)
    {
        this.saveInfo = saveInfo;
    }

    boolean isServerSms()
    {
        return serverSms;
    }

    void setServerSms(boolean serverSms)
    {
        this.serverSms = serverSms;
    }

    boolean isDefault123()
    {
        return default123;
    }

    void setDefault123(boolean default123)
    {
        this.default123 = default123;
    }

    int getFormatIndex()
    {
        return formatIndex;
    }

    void setFormatIndex(int formatIndex)
    {
        this.formatIndex = formatIndex;
    }

    String getPrinter()
    {
        return printer;
    }

    void setPrinter(String printer)
    {
        this.printer = printer;
    }
}
