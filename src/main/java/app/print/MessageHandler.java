/*
 * Routes Handler messages to one of several UI or printer-connection objects, chosen by the kind
 * fixed at construction. Kind 0 drives a BluetoothConnector, 1 a PairingController, 2 a
 * DelayButton countdown, 3 a weakly held PickerView, 4 device de-duplication for a PrintSession2,
 * 5 a ProgressView animation, and any other kind a WifiPrinter. Each branch casts target to the
 * type its kind expects, so kind and target must match or handleMessage throws ClassCastException.
 * The countdown and progress branches post their next message through the target's own handler
 * field, which turns one message into a repeating timer.
 */
package app.print;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.view.DelayButton;
import com.zalvobex.cloud.print.view.ProgressView;
import com.zalvobex.cloud.print.view.pickview.PickerView;

import java.lang.ref.WeakReference;
import java.net.Socket;
import java.text.NumberFormat;
import java.util.Iterator;

public final class MessageHandler extends Handler {
   // 决定消息由哪一类对象处理
   public final int kind;
   public Object target;

   /**
    * Kind 3 with no target: target must be set to a WeakReference to a PickerView before any
    * message arrives, because case 3 dereferences it.
    */
   public MessageHandler() {
      super();
      this.kind = 3;
   }

   public MessageHandler(Object target, Looper looper, int kind) {
      super(looper);
      this.kind = kind;
      this.target = target;
   }

   // 地址和端口都相同的事件只加入一次
   private void enqueueUnique(Message msg) {
      // Only what 20 carries a device event. If searchCallback is null the event is dropped rather
      // than stored.
      if (msg.what == 20) {
         DeviceEvent deviceEvent = (DeviceEvent) msg.obj;
         PrintSession2 session = (PrintSession2) this.target;
         if (session.searchCallback != null) {
            Iterator iterator = session.devices.iterator();
            while (iterator.hasNext()) {
               DeviceEvent existing = (DeviceEvent) iterator.next();
               // An event with the same address and port as a stored device stops here; the same
               // address on another port is added as a new device.
               if (existing.address.equals(deviceEvent.address) && existing.port == deviceEvent.port) {
                  return;
               }
            }

            // The add and the onDeviceFound callback both run under the list's lock, so other code
            // synchronizing on devices sees both steps or neither.
            synchronized (((PrintSession2) this.target).devices) {
               ((PrintSession2) this.target).devices.add(deviceEvent);
               ((PrintSession2) this.target).searchCallback.onDeviceFound(deviceEvent);
            }
         }
      }
   }

   @Override
   public void handleMessage(Message msg) {
      switch (this.kind) {
         case 0: {
            int what = msg.what;
            BluetoothConnector connector = (BluetoothConnector) this.target;
            // what 0 means the connection failed: the presenter's connection is reset if there is
            // a presenter, and the connector is started again in either case.
            if (what == 0) {
               Log.e("blue", "onBleFailedConnect");
               PrinterPresenter presenter = connector.callback;
               if (presenter != null) {
                  presenter.resetConnection();
               }

               connector.start();
            } else if (what == 1) {
               Log.e("blue", "onBleDisConnect");
               BasePresenter presenter = connector.callback;
               if (presenter != null && presenter.getView() != null) {
                  presenter.getView().onHide();
                  ((MaintainView) presenter.getView()).onConnect(-1);
               }

               connector.start();
            } else if (what == 2) {
               Log.e("blue", "onBleConnect");
               // Connected: the flags and the retry state are reset before queued writes are
               // replayed below.
               connector.connected = true;
               connector.retryCount = 0;
               connector.retrying = false;
               BasePresenter presenter = connector.callback;
               if (presenter != null) {
                  if (presenter.getView() != null) {
                     ((MaintainView) presenter.getView()).onConnect(0);
                  }

                  // Replays each write queued in pendingWrites through sendOrQueue until poll
                  // returns null, then leaves handleMessage; nothing is replayed when callback is
                  // null.
                  while (true) {
                     CachedPacket packet = (CachedPacket) connector.pendingWrites.poll();
                     if (packet == null) {
                        return;
                     }

                     Logger.debug("发送缓存数据: " + packet.command + " - " + packet.description);
                     connector.sendOrQueue(packet);
                  }
               }
            } else if (what == 3) {
               PrinterPresenter presenter = connector.callback;
               if (presenter != null) {
                  int status = msg.arg1;
                  // arg1 is a status, obj the payload (null becomes an empty array) and arg2 a
                  // result code.
                  byte[] data = (byte[]) msg.obj;
                  if (data == null) {
                     data = new byte[0];
                  }

                  int result = msg.arg2;
                  Logger.debug(TextUtil.builder("onReceiveData= ", status, "  len= ").append(data.length).toString());
                  if (presenter.getView() != null) {
                     if (status == 0) {
                        presenter.getView().onHide();
                        int value = 0;
                        // Byte 5 is read unsigned, so 0xF0 gives 240 rather than -16; a reply
                        // shorter than 6 bytes reports state 0.
                        if (data.length >= 6) {
                           value = data[5] & 255;
                        }

                        ((MaintainView) presenter.getView()).onState(value);
                     } else if (result == -1) {
                        presenter.resetConnection();
                     }
                  }
               }
            } else if (what == 4) {
               BasePresenter presenter = connector.callback;
               if (presenter != null) {
                  int result = msg.arg2;
                  // An arg2 of 3 reports command result 0 and -1 reports -1; any other code
                  // produces no callback.
                  if (result == 3 && presenter.getView() != null) {
                     ((MaintainView) presenter.getView()).onCommandResult(0);
                  } else if (result == -1 && presenter.getView() != null) {
                     ((MaintainView) presenter.getView()).onCommandResult(-1);
                  }
               }
            } else if (what == 10) {
               ScanListener scanListener = connector.worker;
               if (scanListener != null) {
                  scanListener.onDeviceFound((BluetoothDevice) msg.obj);
               }
            }
            return;
         }
         case 1: {
            int what = msg.what;
            if (what == 0) {
               PairingController controller = (PairingController) this.target;
               // Connected: the device is recorded and retries are reset, then pendingData is
               // replayed.
               controller.connectedDevice = controller.printerModule.device;
               controller.retryCount = 0;
               controller.connected = true;
               if (!controller.pendingData.isEmpty()) {
                  Logger.info("发送缓存数据");

                  while (true) {
                     PrintData data = (PrintData) ((PairingController) this.target).pendingData.poll();
                     if (data == null) {
                        return;
                     }

                     // Items with quality 100 are not sent; each only triggers a code 100 "连接成功"
                     // result before the loop moves on.
                     if (data.quality == 100) {
                        PrintResult listener = ((PairingController) this.target).listener;
                        if (listener != null) {
                           listener.onResult(100, "连接成功");
                        }
                        continue;
                     }

                     PairingController current = (PairingController) this.target;
                     current.send(data, current.address);
                  }
               }
            } else if (what == 1) {
               // Disconnect (1) and communication failure (2) both close the controller and drop
               // queued data before reporting. Pairing failure (3) clears the queue but does not
               // close the controller.
               Logger.info("连接已断开");
               ((PairingController) this.target).close();
               ((PairingController) this.target).pendingData.clear();
               PrintResult listener = ((PairingController) this.target).listener;
               if (listener != null) {
                  listener.onResult(1, "连接已断开");
               }
            } else if (what == 2) {
               Logger.info("设备通信失败");
               ((PairingController) this.target).close();
               ((PairingController) this.target).pendingData.clear();
               PrintResult listener = ((PairingController) this.target).listener;
               if (listener != null) {
                  listener.onResult(2, (String) msg.obj);
               }
            } else if (what == 3) {
               Logger.info("设备配对失败");
               ((PairingController) this.target).pendingData.clear();
               PrintResult listener = ((PairingController) this.target).listener;
               if (listener != null) {
                  listener.onResult(3, (String) msg.obj);
               }
            } else if (what == 4) {
               PairingController controller = (PairingController) this.target;
               // Locking on the controller keeps the retry count and connect() from interleaving
               // with other code that synchronizes on it.
               synchronized (controller) {
                  controller.close();
                  int retryCount = controller.retryCount;
                  // Two reconnects are allowed: counts 0 and 1 each call connect(), and the third
                  // failure, at count 2, gives up. No reconnect happens while targetDevice is
                  // null.
                  if (retryCount < 2) {
                     if (controller.targetDevice != null) {
                        controller.retryCount = retryCount + 1;
                        Logger.info("重新连接： " + controller.retryCount);
                        controller.connect();
                     }
                  } else {
                     controller.retryCount = 0;
                     Logger.info("已超过连接次数： " + controller.retryCount);
                     // Giving up posts what 2 with the failure text to the controller's handler;
                     // if that handler is kind 1, the text reaches the listener as a code 2
                     // result.
                     Message.obtain(controller.getHandler(), 2, "设备连接失败:" + controller.address).sendToTarget();
                  }
               }
            } else if (what == 10) {
               PrintBean printBean = (PrintBean) msg.obj;
               PrintResult listener = ((PairingController) this.target).listener;
               if (listener != null) {
                  listener.onResult(printBean.state, printBean.message);
               }
            }
            return;
         }
         case 2:
            if (msg.what == 1) {
               DelayButton button = (DelayButton) this.target;
               // One tick per second: with countdown 3 the button shows "(3s)", "(2s)" and "(1s)",
               // and the fourth tick, about 3 s later, calls reset.
               if (button.countdown > 0) {
                  button.setText("(" + button.countdown + "s)");
                  button.countdown--;
                  button.handler.sendEmptyMessageDelayed(1, 1000L);
               } else {
                  button.reset();
               }
            }
            return;
         case 3: {
            // Through the weak reference a pending message does not keep the picker alive; once
            // the picker is gone the message does nothing.
            PickerView pickerView = (PickerView) ((WeakReference) this.target).get();
            if (pickerView != null) {
               // Each message moves moveLen 10 toward zero, for example 25, 15, 5, then 0, and
               // performSelect runs at the last step if a selectListener is set. This branch posts
               // no follow-up message itself.
               if (Math.abs(pickerView.moveLen) < 10.0F) {
                  pickerView.moveLen = 0.0F;
                  if (pickerView.selectListener != null) {
                     pickerView.performSelect();
                  }
               } else if (pickerView.moveLen > 0.0F) {
                  pickerView.moveLen -= 10.0F;
               } else {
                  pickerView.moveLen += 10.0F;
               }

               pickerView.invalidate();
            }
            return;
         }
         case 4:
            this.enqueueUnique(msg);
            return;
         case 5: {
            int what = msg.what;
            ProgressView progressView = (ProgressView) this.target;
            // Only messageWhat advances the animation; other codes are ignored.
            if (what == progressView.messageWhat) {
               float progress = progressView.progressX + progressView.step;
               progressView.progressX = progress;
               // The rotation angle grows 10 degrees per tick and wraps to 0 once it reaches 360.
               progressView.angle += 10.0F;
               if (progressView.angle >= 360.0F) {
                  progressView.angle = 0.0F;
               }

               progressView.progressRect.right = progress;
               // The percentage counts from the thumb's width and is clamped at totalWidth: an
               // offset of 50 with totalWidth 200 gives 0.25, shown with at least two fraction
               // digits, e.g. "25.00%".
               float offset = progress - progressView.thumb.getWidth();
               float totalWidth = progressView.totalWidth;
               String percentText;
               if (offset == 0.0F) {
                  percentText = "0.0%";
               } else {
                  float ratio = (offset > totalWidth ? totalWidth : offset) / totalWidth;
                  NumberFormat percentFormat = NumberFormat.getPercentInstance();
                  percentFormat.setMinimumFractionDigits(2);
                  percentText = percentFormat.format(ratio);
               }

               progressView.percentText = percentText;
               progressView.invalidate();
               // Reschedules only while the offset is below totalWidth, so the animation stops
               // once it reaches 100%.
               if (progressView.progressX - progressView.thumb.getWidth() < progressView.totalWidth) {
                  progressView.handler.sendEmptyMessageDelayed(progressView.messageWhat, progressView.delay);
               }
            }
            return;
         }
         default:
            switch (msg.what) {
               // what 0: one task finished, so the task count drops and code 100 is reported with
               // the event message.
               case 0: {
                  ((WifiPrinter) this.target).taskCount--;
                  WifiPrinter printer = (WifiPrinter) this.target;
                  DeviceEvent event = (DeviceEvent) msg.obj;
                  PrintResult listener = printer.listener;
                  if (listener != null) {
                     String detail = event.detail;
                     listener.onResult(100, event.message);
                  }
                  return;
               }
               case 1:
                  Logger.info("tcp dis connected: " + ((WifiPrinter) this.target).taskCount);
                  ((WifiPrinter) this.target).onReset();
                  return;
               // what 2 and what 12 both reset the printer and report code 12.
               case 2:
               case 12: {
                  ((WifiPrinter) this.target).onReset();
                  WifiPrinter printer = (WifiPrinter) this.target;
                  DeviceEvent event = (DeviceEvent) msg.obj;
                  PrintResult listener = printer.listener;
                  if (listener != null) {
                     String detail = event.detail;
                     listener.onResult(12, event.message);
                  }
                  return;
               }
               case 5: {
                  WifiPrinter printer = (WifiPrinter) this.target;
                  Logger.info("startRead: false");
                  // A SocketReader is started only while connected and when no unstopped reader
                  // exists, so repeated what 5 messages never run two readers. The reader gets the
                  // socket and printer.getHandler().
                  if (printer.isConnected()) {
                     SocketReader currentReader = printer.reader;
                     if (currentReader != null && !currentReader.stopped) {
                        return;
                     }

                     Socket socket = printer.connection.socket;
                     MessageHandler readHandler = printer.getHandler();
                     SocketReader reader = new SocketReader();
                     reader.stopped = false;
                     reader.reportErrors = true;
                     reader.idleReads = 0;
                     reader.socket = socket;
                     reader.handler = readHandler;
                     printer.reader = reader;
                     reader.start();
                  }
                  return;
               }
               case 6: {
                  Logger.info("READ_DATA: " + ((WifiPrinter) this.target).taskCount);
                  WifiPrinter printer = (WifiPrinter) this.target;
                  if (printer.listener != null) {
                     DeviceEvent event = (DeviceEvent) msg.obj;
                     // Only events with code 9002 count, and only while a listener is set; every
                     // other READ_DATA is ignored.
                     if (event.code == 9002) {
                        // A type 1 event with a nonzero state counts as a finished task, and
                        // "打印异常" (code 12) is reported only when the count reaches 0; state 0
                        // leaves the count unchanged.
                        if (event.type == 1) {
                           if (event.state != 0) {
                              printer.taskCount--;
                              if (((WifiPrinter) this.target).taskCount == 0) {
                                 ((WifiPrinter) this.target).listener.onResult(12, "打印异常");
                                 return;
                              }
                           }
                           return;
                        }

                        // For other types, the event that brings the count to 0 decides the
                        // report: with 2 tasks and results 0 then 0, the second event reports 11
                        // "打印成功" and resets the printer; a nonzero result at that point reports
                        // 12.
                        printer.taskCount--;
                        int result = event.result;
                        if (((WifiPrinter) this.target).taskCount == 0) {
                           ((WifiPrinter) this.target).listener.onResult(result == 0 ? 11 : 12, result == 0 ? "打印成功" : "打印失败");
                           ((WifiPrinter) this.target).onReset();
                        }
                        return;
                     }
                  }
                  return;
               }
               default:
                  return;
            }
      }
   }

   /**
    * The view itself becomes the target; kind 2 casts it to DelayButton and kind 5 to
    * ProgressView.
    */
   public MessageHandler(int kind, View view) {
      super();
      this.kind = kind;
      this.target = view;
   }
}
