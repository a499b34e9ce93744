package com.cymelia.xps.printservice;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;
import android.printservice.PrintService;
import android.printservice.PrintServiceInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/**
 * The part of Android's print spooler that a print service talks to: it binds the service as the
 * system does, keeps the printers the discovery session reports, and hands queued jobs with their
 * PDF to the service, holding each job's state as the service sets it.
 */
public final class PrintSpooler extends IPrintServiceClient.Stub {

    /** The service as the spooler finds it installed: its component and the activities it names. */
    public final PrintServiceInfo info;
    public final ServiceController<XeroxPrintService> controller;
    public final IPrintService service;
    public final Map<PrinterId, PrinterInfo> printers = new ConcurrentHashMap<>();
    public final Map<PrintJobId, PrintJobInfo> jobs = new ConcurrentHashMap<>();
    private final Map<PrintJobId, byte[]> documents = new ConcurrentHashMap<>();
    private final Context context;

    public PrintSpooler(Context context) throws RemoteException {
        List<ResolveInfo> installed = context.getPackageManager().queryIntentServices(
                new Intent(PrintService.SERVICE_INTERFACE), PackageManager.GET_SERVICES | PackageManager.GET_META_DATA);
        if (installed.size() != 1 || !Manifest.permission.BIND_PRINT_SERVICE.equals(installed.get(0).serviceInfo.permission)) {
            throw new IllegalStateException("no print service that only the system can bind: " + installed);
        }
        this.context = context;
        info = PrintServiceInfo.create(context, installed.get(0));
        controller = Robolectric.buildService(XeroxPrintService.class).create();
        IBinder binder = controller.get().onBind(new Intent(PrintService.SERVICE_INTERFACE));
        service = IPrintService.Stub.asInterface(binder);
        service.setClient(this);
    }

    /** The print dialog opens: a discovery session starts, with no printer chosen before. */
    public void openDiscovery() throws RemoteException {
        printers.clear();
        service.createPrinterDiscoverySession();
        service.startPrinterDiscovery(new ArrayList<>());
    }

    public PrinterInfo printer(String localId) {
        for (PrinterInfo printer : printers.values()) {
            if (printer.getId().getLocalId().equals(localId)) {
                return printer;
            }
        }
        return null;
    }

    /** The user picks a printer: the dialog tracks its state and shows its capabilities. */
    public void select(PrinterInfo printer) throws RemoteException {
        service.startPrinterStateTracking(printer.getId());
    }

    /** The user prints: the spooler makes the job with the options chosen in the dialog. */
    public PrintJobInfo spool(PrinterInfo printer, PrintAttributes attributes, int copies, String name, byte[] pdf) {
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        job.setLabel(name);
        job.setCreationTime(System.currentTimeMillis());
        job.setPrinterId(printer.getId());
        job.setPrinterName(printer.getName());
        job.setAttributes(attributes);
        job.setCopies(copies);
        job.setPages(new PageRange[] {PageRange.ALL_PAGES});
        job.setDocumentInfo(new PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(1).build());
        job.setState(PrintJobInfo.STATE_CREATED);
        jobs.put(job.getId(), job);
        documents.put(job.getId(), pdf);
        return job;
    }

    /** The document is written: the job is queued to the service with the advanced options it got. */
    public void queue(PrintJobInfo job, Bundle advancedOptions) throws RemoteException {
        job.setAdvancedOptions(advancedOptions);
        job.setState(PrintJobInfo.STATE_QUEUED);
        service.onPrintJobQueued(job);
    }

    /** The intent with which the spooler, another app, starts an activity the service names. */
    public Intent activity(String name) throws PackageManager.NameNotFoundException {
        ComponentName component = new ComponentName(info.getComponentName().getPackageName(), name);
        if (!context.getPackageManager().getActivityInfo(component, 0).exported) {
            throw new IllegalStateException(name + " is not exported");
        }
        return new Intent().setComponent(component);
    }

    /** The print dialog closes. */
    public void closeDiscovery() throws RemoteException {
        service.stopPrinterDiscovery();
        service.destroyPrinterDiscoverySession();
    }

    public void destroy() {
        try {
            service.destroyPrinterDiscoverySession();
        } catch (RemoteException ignored) {
        }
        controller.destroy();
    }

    @Override
    public List<PrintJobInfo> getPrintJobInfos() {
        List<PrintJobInfo> active = new ArrayList<>();
        for (PrintJobInfo job : jobs.values()) {
            int state = job.getState();
            if (state == PrintJobInfo.STATE_QUEUED || state == PrintJobInfo.STATE_STARTED || state == PrintJobInfo.STATE_BLOCKED) {
                active.add(job);
            }
        }
        return active;
    }

    @Override
    public PrintJobInfo getPrintJobInfo(PrintJobId printJobId) {
        return jobs.get(printJobId);
    }

    @Override
    public boolean setPrintJobState(PrintJobId printJobId, int state, String error) {
        PrintJobInfo job = jobs.get(printJobId);
        if (job == null) {
            return false;
        }
        job.setState(state);
        job.setStatus(error);
        return true;
    }

    @Override
    public boolean setPrintJobTag(PrintJobId printJobId, String tag) {
        PrintJobInfo job = jobs.get(printJobId);
        if (job == null) {
            return false;
        }
        job.setTag(tag);
        return true;
    }

    /* The document goes through the pipe the service opened, whose end the service closes after this call. */
    @Override
    public void writePrintJobData(ParcelFileDescriptor fd, PrintJobId printJobId) {
        try {
            new FileOutputStream(fd.getFileDescriptor()).write(documents.get(printJobId));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setProgress(PrintJobId printJobId, float progress) {
    }

    @Override
    public void setStatus(PrintJobId printJobId, CharSequence status) {
    }

    @Override
    public void setStatusRes(PrintJobId printJobId, int status, CharSequence appPackageName) {
    }

    @Override
    public void onPrintersAdded(ParceledListSlice printers) {
        for (Object printer : printers.getList()) {
            this.printers.put(((PrinterInfo) printer).getId(), (PrinterInfo) printer);
        }
    }

    @Override
    public void onPrintersRemoved(ParceledListSlice printerIds) {
        for (Object printerId : printerIds.getList()) {
            printers.remove((PrinterId) printerId);
        }
    }

    @Override
    public void onCustomPrinterIconLoaded(PrinterId printerId, Icon icon) {
    }
}
